/*
 * Collects a suggestion or a consultation message, submits it through the presenter, and closes
 * the host activity on success. The tab index from the arguments picks the hint, the empty-text
 * message and the submitted type. IllegalCharacterFilter blocks disallowed characters while
 * typing, and the generated binding routes submit clicks to onViewClicked.
 */
package com.pelrorex.redpacket.view.fragment;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.frame.base.BaseModel;
import com.frame.base.fragment.BaseRequestFragment;
import com.frame.bean.BaseBean;
import com.frame.common.ToastUtils;
import com.pelrorex.redpacket.R;
import com.pelrorex.redpacket.presenter.SubmitFeedbackPresenter;

public class SubmitFeedbackFragment extends BaseRequestFragment<SubmitFeedbackPresenter, BaseBean> {

    @BindView(R.id.edit_proposal)
    EditText editProposal;
    private int position = 0; //选项卡标志  0：提交建议   1：咨询

    public static SubmitFeedbackFragment newInstance(int position) {
        SubmitFeedbackFragment fragment = new SubmitFeedbackFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected SubmitFeedbackPresenter setPresenter() {
        return new SubmitFeedbackPresenter(this);
    }

    @Override
    protected void reRequest() {

    }

    /**
     * Any successful response, whatever its tag, shows the toast and finishes the host activity.
     */
    @Override
    public void requestSuccess(BaseBean data, BaseModel.LoadMode loadMode, Object tag, int pageCount) {
        ToastUtils.showShortToast("提交成功");
        mActivity.finish();
    }
    /**
     * Created together with the fragment, so it exists before init installs it; setFilters
     * replaces any filters set on the field, such as a length limit.
     */
    InputFilter textFilter = new IllegalCharacterFilter(this);

    @Override
    protected void init(Bundle savedInstanceState) {
        position = getArguments().getInt("position", 0);
        editProposal.setFilters(new InputFilter[]{textFilter});
        // Index values other than 0 and 1 keep the layout's own hint.
        if(position==0) {
            editProposal.setHint("请输入您的宝贵意见");
        }else if(position==1){
            editProposal.setHint("请输入您的咨询内容");
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_submit_feedback;
    }


    @OnClick(R.id.submission)
    public void onViewClicked() {
        // Only an empty field is refused here; text made only of spaces is submitted.
        if (TextUtils.isEmpty(editProposal.getText().toString())) {
            ToastUtils.showShortToast((position==0)?"建议内容不能为空":"咨询内容不能为空");
        } else {
            // Tab 0 submits type 2, and every other tab submits type 0.
            mPresenter.submitFeedback((position==0)?2:0, editProposal.getText().toString());
        }
    }
}
