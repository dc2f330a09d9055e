/*
 * Runs the shake-for-red-packet screen: a strong accelerometer reading or a tap on the energy
 * circle starts a shake round by launching a ShakeThread. ShakeHandler's messages then vibrate,
 * play a sound, ask the presenter for a shake task, or report that energy is used up. The
 * isRequesting flag lets only one round run at a time. It is set when a round starts and cleared
 * when getShakeTask succeeds, fails or errors, or on handler message 4. A successful task stores
 * the returned energy and opens ShakeRedPacketActivity with request code 2101. Coming back with
 * result 1336 reloads the winner records that feed the scrolling list and the top banner.
 */
package com.pelrorex.redpacket.view.activity;

import android.animation.AnimatorSet;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.frame.base.BaseModel;
import com.frame.base.activity.BaseRequestActivity;
import com.frame.bean.BaseBean;
import com.frame.common.AccountPrefs;
import com.frame.common.ImageCacheUtils;
import com.frame.common.ToastUtils;
import com.frame.widget.CircleImageView;
import com.pelrorex.redpacket.R;
import com.pelrorex.redpacket.animation.ViewAnimations;
import com.pelrorex.redpacket.bean.RedPacketRecordsBean;
import com.pelrorex.redpacket.bean.ShakeTaskBean;
import com.pelrorex.redpacket.presenter.ShakePresenter;
import com.pelrorex.redpacket.view.adapter.ShakeActivityAdapter;
import com.pelrorex.redpacket.widget.AutoPollRecyclerView;
import com.pelrorex.redpacket.widget.MotiveCircleView;

import java.lang.ref.WeakReference;

public class ShakeActivity extends BaseRequestActivity<ShakePresenter, BaseBean>
    implements SensorEventListener {

  @BindView(R.id.energy_view) MotiveCircleView energyView;
  @BindView(R.id.top_red_packet_img) CircleImageView topRedPacketImg;
  @BindView(R.id.top_red_packet_name) TextView topRedPacketName;
  @BindView(R.id.layout_top_red_packet) LinearLayout layoutTopRedPacket;
  @BindView(R.id.frame_recycleView) AutoPollRecyclerView recyclerView;

  @BindView(R.id.other) TextView other;

  private ShakeActivityAdapter adapter;

  private AnimatorSet animatorSet;

  private SensorManager sensorManager;
  private Sensor sensor;
  private Vibrator vibrator;
  private SoundPool soundPool;
  private int soundId;
  /**
   * Set from the records response; the rules button does nothing until it is non-null.
   */
  String shakeUrl;
  ShakeHandler mHandler;

  /**
   * True while a shake round is in progress; onSensorChanged and onViewClicked ignore new triggers
   * while it is set, so one shake cannot start several rounds.
   */
  private boolean isRequesting = false;

  private void initServices() {
    mHandler = new ShakeHandler(this);
    // The pool plays at most one stream at once; the soundId returned by load is what ShakeHandler
    // plays on message 1, and the pool is released in onDestroy.
    soundPool = new SoundPool(1, AudioManager.STREAM_SYSTEM, 5);
    soundId = soundPool.load(this, R.raw.shake_sound, 1);
    vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
  }

  @Override protected void init(Bundle bundle) {
    initServices();
    initRecyclerView();
    initTitleBar("摇摇红包");
    other.setVisibility(View.VISIBLE);
    other.setText("规则");
    other.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        if (shakeUrl != null) {
          new ShakeRuleClickListener(ShakeActivity.this).onClick(v);
        }
      }
    });
  }

  private void initRecyclerView() {
    recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
    adapter = new ShakeActivityAdapter();
    recyclerView.setAdapter(adapter);
  }

  @Override protected void initData() {
    initAnimator();
    mPresenter.loadRedPacketRecords();
  }

  @Override protected int getLayoutID() {
    return R.layout.activity_shake;
  }

  @Override protected void onResume() {
    super.onResume();
    // 注册监听器，第一个参数是监听器，第二个参数Sensor是监听器要监听的传感器类型，第三个参数是延迟参数
    if (sensorManager != null && sensor != null) {
      sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
    }
  }

  /**
   * Pairs with the registration made in onResume.
   */
  @Override protected void onPause() {
    // Unregistering stops readings while the screen is paused, so no round can start in the
    // background.
    if (sensorManager != null) {
      sensorManager.unregisterListener(this);
    }
    super.onPause();
  }

  @Override protected void onDestroy() {
    if (sensorManager != null) {
      sensorManager = null;
    }
    if (soundPool != null) {
      soundPool.release();
    }
    if(recyclerView !=null){
      recyclerView.stop();
    }
    super.onDestroy();
  }

  /**
   * Builds the banner slide animation once; it is replayed in onStart and again whenever records
   * load.
   */
  private void initAnimator() {
    animatorSet =
        ViewAnimations.playTranslationXAnimation(layoutTopRedPacket, 1000, 0, 1000.0F, 0.0F);
  }

  @Override protected void onStart() {
    super.onStart();
    // Posting defers the runnable until energyView is attached; progress starts from the energy
    // saved in AccountPrefs, which requestSuccess overwrites after each shake task.
    energyView.post(new ShakeEnergyRunnable(this));
    energyView.setProgress(AccountPrefs.getEnergyValue());

    if (animatorSet != null && layoutTopRedPacket != null) {
      animatorSet.start();
    }
    // Looked up here so that sensor is ready before onResume registers the listener.
    sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
    if (sensorManager != null) {
      // 获取加速度传感器
      sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
    }
  }

  @Override protected void onStop() {
    super.onStop();
    // Stops both the energy circle animation and the banner animation while the screen is not
    // visible.
    energyView.cancelAnima();
    cancelAnimator();
  }

  private void cancelAnimator() {
    if (animatorSet != null) {
      if (animatorSet.isRunning()) {
        animatorSet.cancel();
      }
    }
  }

  private void onShakeDetected() {

    Log.e("摇一摇", "邀了一次");
    // A stored energy of 0 starts the thread with subtract false and any other value with true;
    // for example, energy 3 gives startShakeThread(true).
    if (AccountPrefs.getEnergyValue() == 0) {
      startShakeThread(false);
    } else {
      startShakeThread(true);
    }
  }

  /**
   * 开始摇一摇线程，参数表示是否还有能量值
   */
  private void startShakeThread(boolean subtract) {
    Thread thread = new ShakeThread(this, subtract);
    thread.start();
  }

  @Override protected ShakePresenter setPresenter() {
    return new ShakePresenter(this);
  }

  @Override protected void reRequest() {

  }

  @Override public void requestSuccess(BaseBean data, BaseModel.LoadMode loadMode, Object tag,
      int extData) {
    // Dispatches on the request tag string; any tag other than the two below is ignored.
    switch (tag.toString()) {
      case "getShakeTask":
        isRequesting = false;
        ShakeTaskBean taskBean = (ShakeTaskBean) data;
        // The server's energy value replaces the stored one and the circle's progress, then the
        // red packet page opens with request code 2101, which onActivityResult matches.
        AccountPrefs.setEnergyValue(taskBean.data.EnergyValue);
        energyView.setProgress(taskBean.data.EnergyValue);
        ShakeRedPacketActivity.launch(mContext, taskBean.data, 2101);
        break;
      case "getRedPacketDatas":
        RedPacketRecordsBean recordsBean = (RedPacketRecordsBean) data;
        if (recordsBean.data != null) {
          // The rules URL is kept even when the record list is empty, so the rules button works
          // with no winners yet.
          shakeUrl = recordsBean.data.ShakeUrl;
        }
        // With no data or no records, the list, banner and animations are left untouched.
        if (recordsBean.data == null || recordsBean.data.TaskRecordList.isEmpty()) {
          return;
        }

        adapter.setNewData(recordsBean.data.TaskRecordList);
        layoutTopRedPacket.setVisibility(View.VISIBLE);
        // The banner shows the first record: a gray default avatar when HeadUrl is empty, and text
        // joined from NickName, the fixed phrase and TaskAmount.
        if (TextUtils.isEmpty(recordsBean.data.TaskRecordList.get(0).HeadUrl)) {
          topRedPacketImg.setImageResource(R.mipmap.tx_gray);
        } else {
          ImageCacheUtils.loadImage(mContext, recordsBean.data.TaskRecordList.get(0).HeadUrl,
              topRedPacketImg);
        }
        topRedPacketName.setText(
            recordsBean.data.TaskRecordList.get(0).NickName + "摇到了一个" + recordsBean.data.TaskRecordList.get(0).TaskAmount + "元");
        animatorSet.start();
        recyclerView.start();
        break;
      default:
        break;
    }
  }
  @Override public void requestFail(BaseBean data, Object tag) {
    // Only a failed shake task releases the flag so the user can shake again; every failure still
    // reaches the base handling.
    if ("getShakeTask".equals(tag.toString())) {
      isRequesting = false;
    }
    super.requestFail(data, tag);
  }

  @Override public void requestError(Throwable e, Object tag) {
    if ("getShakeTask".equals(tag.toString())) {
      isRequesting = false;
    }
    super.requestError(e, tag);
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    // 2101 is the code passed to ShakeRedPacketActivity.launch and 1336 is what that page sets on
    // back press, so returning from a red packet refreshes the records.
    if (requestCode == 2101 && resultCode == 1336) {
      mPresenter.loadRedPacketRecords();
    }
    super.onActivityResult(requestCode, resultCode, data);
  }

  /**
   * A tap starts the same round as a shake and is guarded by the same flag.
   */
  @OnClick({ R.id.energy_view }) public void onViewClicked() {
    if (!isRequesting) {
      isRequesting = true;
      onShakeDetected();
    }
  }

  @Override public void onSensorChanged(SensorEvent event) {
    if (isRequesting) {
      return;
    }
    Sensor sensor = event.sensor;
    // 走类型加速度传感器
    if (sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
      float xpos = event.values[0];
      float ypos = event.values[1];
      float zpos = event.values[2];
      // Any single axis above 19 m/s² counts as a shake. At rest, gravity gives about 9.8 on one
      // axis, so a reading of (2, 21, 8) triggers and (2, 9.8, 1) does not.
      if (Math.abs(xpos) > 19 || Math.abs(ypos) > 19 || Math.abs(zpos) > 19) {
        isRequesting = true;
        onShakeDetected();
      }
    }
  }

  @Override public void onAccuracyChanged(Sensor sensor, int accuracy) {

  }

  /**
   * Created in initServices with no Looper argument, so messages are handled on the thread that
   * ran init.
   */
  static class ShakeHandler extends Handler {

    private WeakReference<ShakeActivity> activityRef;
    private ShakeActivity activity;

    public ShakeHandler(ShakeActivity activity) {
      this.activityRef = new WeakReference<>(activity);
      if (activityRef != null) {
        this.activity = activityRef.get();
      }
    }

    /**
     * Message codes: 1 vibrates for 300 ms and plays the shake sound, 2 vibrates again, 3 asks the
     * presenter to load a shake task and leaves isRequesting set, and 4 clears isRequesting and
     * tells the user today's energy is used up.
     */
    @Override public void handleMessage(Message msg) {
      super.handleMessage(msg);
      switch (msg.what) {
        case 1: //开始震动
          Log.e("摇一摇", "START_SHAKE");
          activity.vibrator.vibrate(300);
          activity.soundPool.play(activity.soundId, 1.0f, 1.0f, 0, 0, 1.0f);
          break;
        case 2: //再次震动
          Log.e("摇一摇", "AGAIN_SHAKE");
          activity.vibrator.vibrate(300);
          break;
        case 3: //结束震动
          Log.e("摇一摇", "END_SHAKE");
          activity.mPresenter.loadShakeTask();
          break;
        case 4: //能量值已用完
          Log.e("摇一摇", "END_SHAKE2");
          activity.isRequesting = false;
          ToastUtils.showShortToast("今天的能量值已用完，请明天再来!");
          break;
      }
    }
  }
}
