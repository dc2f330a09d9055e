/*
 * Shows one shake red packet. launch passes the ShakeTaskBean.DataBean as a Serializable extra,
 * and init reads it back to set the packet's amount and duration and to load its LoadUrl in the
 * web view. Receiving the packet goes through RedPacketReceiveListener, and a getShakeReward
 * response hides the packet layout whether it succeeds or fails. Leaving by back press returns
 * result 1336, which ShakeActivity uses to reload its records.
 */
package com.pelrorex.redpacket.view.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;

import com.frame.base.BaseModel;
import com.frame.base.activity.BaseRequestActivity;
import com.frame.bean.BaseBean;
import com.frame.common.ToastUtils;
import com.pelrorex.redpacket.R;
import com.pelrorex.redpacket.bean.ShakeTaskBean;
import com.pelrorex.redpacket.other.BaseWebView;
import com.pelrorex.redpacket.presenter.ShakeRedPacketPresenter;
import com.pelrorex.redpacket.widget.FullScreenRedPacketLayout;

public class ShakeRedPacketActivity
    extends BaseRequestActivity<ShakeRedPacketPresenter, BaseBean> {
  @BindView(R.id.red_packet_layout) FullScreenRedPacketLayout red_packet_layout;
  @BindView(R.id.wb) BaseWebView webView;
  @BindView(R.id.go_back) ImageView go_back;

  ShakeTaskBean.DataBean dataBean;

  /**
   * startActivityForResult needs an Activity, hence the parameter type; ShakeActivity passes
   * request code 2101.
   */
  public static void launch(Activity context, ShakeTaskBean.DataBean dataBean, int requestCode) {
    Intent intent = new Intent(context, ShakeRedPacketActivity.class);
    intent.putExtra("dataBean", dataBean);
    context.startActivityForResult(intent, requestCode);
  }

  @SuppressLint("ClickableViewAccessibility") @Override protected void init(Bundle bundle) {
    dataBean = (ShakeTaskBean.DataBean) getIntent().getSerializableExtra("dataBean");
    red_packet_layout.setOnReceiveClick(new RedPacketReceiveListener(this));
    // The amount is appended to an empty string so that setAccount receives text.
    red_packet_layout.setAccount(dataBean.TaskAmount + "");
    red_packet_layout.setTime(dataBean.TaskDuration);

    webView.initSettings(false);
    webView.loadUrl(dataBean.LoadUrl);
    // The listener only logs coordinates and returns false, so the web view still receives and
    // handles every touch.
    webView.setOnTouchListener(new View.OnTouchListener() {
      @Override public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
          case MotionEvent.ACTION_SCROLL:
            Log.i("xxx", "ACTION_SCROLL=" + event.getX() + "_" + event.getY());
            break;
          case MotionEvent.ACTION_DOWN:
            Log.i("xxx", "ACTION_DOWN=" + event.getX() + "_" + event.getY());
            break;
          case MotionEvent.ACTION_UP:
            Log.i("xxx", "ACTION_UP=" + event.getX() + "_" + event.getY());
            break;
          case MotionEvent.ACTION_MOVE:
            Log.i("xxx", "ACTION_MOVE=" + event.getX() + "_" + event.getY());
            break;
          case MotionEvent.ACTION_CANCEL:
            Log.i("xxx", "ACTION_CANCEL=" + event.getX() + "_" + event.getY());
            break;
        }
        return false;
      }
    });
    go_back.setOnClickListener(new ShakeExitListener(this));
  }

  @Override protected void initData() {

  }

  @Override protected int getLayoutID() {
    return R.layout.activity_shake_red_packet;
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    webView.destroy();
  }

  /**
   * Result 1336 is set on every back press, not only after a reward, so ShakeActivity reloads
   * records whenever the user leaves this way.
   */
  @Override public void onBackPressed() {
    setResult(1336);
    finish();
  }

  @Override protected ShakeRedPacketPresenter setPresenter() {
    return new ShakeRedPacketPresenter(this);
  }

  @Override protected void reRequest() {

  }

  @Override public void requestSuccess(BaseBean data, BaseModel.LoadMode loadMode, Object tag,
      int extData) {

    // Only getShakeReward is handled; its success shows a toast and hides the packet.
    switch (tag.toString()) {
      case "getShakeReward": {
        Toast.makeText(mContext, "红包领取成功", Toast.LENGTH_SHORT).show();
        red_packet_layout.setVisibility(View.GONE);
      }
    }
  }

  @Override public void requestFail(BaseBean data, Object tag) {
    // A failed reward also hides the packet and shows the server's msg in place of the base
    // handling; other tags fall through to super.
    if ("getShakeReward".equals(tag.toString())) {
      red_packet_layout.setVisibility(View.GONE);
      ToastUtils.showShortToast(data.msg);
    } else {
      super.requestFail(data, tag);
    }
  }
}
