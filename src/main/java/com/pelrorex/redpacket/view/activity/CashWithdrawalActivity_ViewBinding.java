/*
 * Binds CashWithdrawalActivity's view fields and click handlers. The constructor looks up each id
 * in the source view and assigns the typed result to the activity's package-visible fields; unbind
 * later clears those fields and detaches the click listeners. The five clickable views are also
 * kept here, because the confirm button has no field on the activity and unbind needs every one of
 * them to remove its listener.
 */
package com.pelrorex.redpacket.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.frame.widget.XRadioGroup;
import com.pelrorex.redpacket.R;

public class CashWithdrawalActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private CashWithdrawalActivity boundActivity;

  /**
   * Kept only so that unbind can remove this view's click listener.
   */
  private View cashWithdrawalView;

  private View layoutWeChatView;

  private View layoutAlipayView;

  private View layoutBankView;

  private View confirmView;

  @UiThread
  public CashWithdrawalActivity_ViewBinding(CashWithdrawalActivity target, View source) {
    this.boundActivity = target;

    // Reused for each clickable view, which needs both a field assignment and a listener.
    View view;
    target.accountNumberTips = Utils.findRequiredViewAsType(source, R.id.account_number_tips, "field 'accountNumberTips'", TextView.class);
    target.moneyStandard = Utils.findRequiredViewAsType(source, R.id.money_standard, "field 'moneyStandard'", TextView.class);
    target.inputMoney = Utils.findRequiredViewAsType(source, R.id.input_money, "field 'inputMoney'", EditText.class);
    target.surplusMoney = Utils.findRequiredViewAsType(source, R.id.surplus_money, "field 'surplusMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cash_withdrawal, "field 'cashWithdrawal' and method 'onViewClicked'");
    target.cashWithdrawal = Utils.castView(view, R.id.cash_withdrawal, "field 'cashWithdrawal'", TextView.class);
    cashWithdrawalView = view;
    // Each clickable view gets its own listener object, which holds this binding and the target.
    view.setOnClickListener(new CashWithdrawalFirstClickListener(this, target));
    target.tixian_rg = Utils.findRequiredViewAsType(source, R.id.tixian_rg, "field 'tixian_rg'", XRadioGroup.class);
    target.rbWeChat = Utils.findRequiredViewAsType(source, R.id.rb_we_chat, "field 'rbWeChat'", RadioButton.class);
    target.aliRb = Utils.findRequiredViewAsType(source, R.id.rb_ali, "field 'aliRb'", RadioButton.class);
    target.rbBank = Utils.findRequiredViewAsType(source, R.id.rb_bank, "field 'rbBank'", RadioButton.class);
    target.layoutInputMoney = Utils.findRequiredViewAsType(source, R.id.layout_input_money, "field 'layoutInputMoney'", LinearLayout.class);
    target.cashWithdrawalRv = Utils.findRequiredViewAsType(source, R.id.cash_withdrawal_rv, "field 'cashWithdrawalRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.layout_we_chat, "field 'layoutWeChat' and method 'onViewClicked'");
    target.layoutWeChat = Utils.castView(view, R.id.layout_we_chat, "field 'layoutWeChat'", LinearLayout.class);
    layoutWeChatView = view;
    view.setOnClickListener(new CashWithdrawalSecondClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.layout_alipay, "field 'layoutAlipay' and method 'onViewClicked'");
    target.layoutAlipay = Utils.castView(view, R.id.layout_alipay, "field 'layoutAlipay'", LinearLayout.class);
    layoutAlipayView = view;
    view.setOnClickListener(new CashWithdrawalThirdClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.layout_bank, "field 'layoutBank' and method 'onViewClicked'");
    target.layoutBank = Utils.castView(view, R.id.layout_bank, "field 'layoutBank'", LinearLayout.class);
    layoutBankView = view;
    view.setOnClickListener(new CashWithdrawalBindingClickListener(this, target));
    // The confirm button is bound for clicks only and has no matching activity field.
    view = Utils.findRequiredView(source, R.id.confirm, "method 'onViewClicked'");
    confirmView = view;
    view.setOnClickListener(new CashWithdrawalViewClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    CashWithdrawalActivity target = boundActivity;
    // A second call to unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    boundActivity = null;

    // Nulling the activity's fields drops its references to the view tree.
    target.accountNumberTips = null;
    target.moneyStandard = null;
    target.inputMoney = null;
    target.surplusMoney = null;
    target.cashWithdrawal = null;
    target.tixian_rg = null;
    target.rbWeChat = null;
    target.aliRb = null;
    target.rbBank = null;
    target.layoutInputMoney = null;
    target.cashWithdrawalRv = null;
    target.layoutWeChat = null;
    target.layoutAlipay = null;
    target.layoutBank = null;

    // Removing the listeners drops the views' references to listener objects that hold the
    // activity.
    cashWithdrawalView.setOnClickListener(null);
    cashWithdrawalView = null;
    layoutWeChatView.setOnClickListener(null);
    layoutWeChatView = null;
    layoutAlipayView.setOnClickListener(null);
    layoutAlipayView = null;
    layoutBankView.setOnClickListener(null);
    layoutBankView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
