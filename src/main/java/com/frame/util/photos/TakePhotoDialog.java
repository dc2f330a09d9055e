package com.frame.util.photos;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.frame.LayoutIds;
import com.frame.StyleIds;
import com.frame.ViewIds;
import com.frame.base.BaseDialog;

/**
 * 选择拍照弹出框: take a photo with the camera or pick one from the gallery. The choice is started
 * for a result of the activity that shows the dialog, which receives it in onActivityResult
 * under REQUEST_TAKE_PHOTO (the photo's thumbnail in the "data" extra) or REQUEST_PICK_PHOTO (the
 * picked image's Uri as the result's data).
 */
public class TakePhotoDialog extends BaseDialog {

    public static final int REQUEST_TAKE_PHOTO = 1001;
    public static final int REQUEST_PICK_PHOTO = 1002;

    @BindView(ViewIds.tv_take_photo)
    TextView tvTakePhoto;
    @BindView(ViewIds.tv_pick_photo)
    TextView tvPickPhoto;
    @BindView(ViewIds.tv_cancle)
    TextView tvCancle;

    /**
     * @param context the activity that receives the photo.
     */
    public TakePhotoDialog(@NonNull Context context) {
        super(context, StyleIds.DialogStyle, StyleIds.PopWindowAnimStyle);
    }

    @Override
    protected int getLayoutID() {
        return LayoutIds.dialog_take_photo;
    }

    @OnClick({ViewIds.tv_take_photo, ViewIds.tv_pick_photo, ViewIds.tv_cancle})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == ViewIds.tv_take_photo) {
            ((Activity) bContext).startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_TAKE_PHOTO);
        } else if (id == ViewIds.tv_pick_photo) {
            ((Activity) bContext).startActivityForResult(
                    new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_PICK_PHOTO);
        }
        dismiss();
    }
}
