/*
 * Collects two identity photos, previews them, uploads them one after the other and hands the two
 * resulting URLs to onImagesUploaded. onCreate sets up the hint text and throttled click
 * listeners, and every onResume asks CloudApi for the account's auth status to unlock or lock the
 * photo frames and the submit button. Tapping a frame stores photoType before opening
 * UserAuthenticationDialog. The camera or gallery callback later reads photoType in
 * onPhotoSelected to decide which path and preview to fill. Submitting checks both paths and the
 * login state, clears uploadedImages, then starts the upload chain with the face photo.
 */
package com.a3733.gamebox.ui.account;

import app.settings.UserManager;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import api.CloudApi;
import api.ResponseCallback;
import api.UploadApi;

import app.helper.BitmapUtils;
import app.util2.LoadingDialogUtil;
import app.util2.ToastUtils2;

import butterknife.BindView;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanUserEx;
import com.a3733.gamebox.bean.JBeanUserEx;
import com.a3733.gamebox.bean.ex.JBeanImageUpload;
import com.a3733.gamebox.magic.GalleryMagic;
import com.a3733.gamebox.ui.BaseActivity;
import com.a3733.gamebox.widget.RadiusTextView;
import com.a3733.gamebox.widget.dialog.UserAuthenticationDialog;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 实名认证
 */
public class AuthenticationActivity extends BaseActivity {

    @BindView(R.id.ivPhotoFaceCamera)
    ImageView ivPhotoFaceCamera;
    @BindView(R.id.ivPhotoCountryCamera)
    ImageView ivPhotoCountryCamera;
    @BindView(R.id.flPhotoFace)
    FrameLayout flPhotoFace;
    @BindView(R.id.tvPeople)
    TextView tvPeople;
    @BindView(R.id.ivPhotoFace)
    ImageView ivPhotoFace;

    @BindView(R.id.flPhotoCountry)
    FrameLayout flPhotoCountry;
    @BindView(R.id.tvCountry)
    TextView tvCountry;
    @BindView(R.id.ivPhotoCountry)
    ImageView ivPhotoCountry;

    @BindView(R.id.tvCommit)
    RadiusTextView tvCommit;

    /**
     * Set only in loadAuthStatus, the first time the server reports status 3, so that first pass
     * shows the recertification label and later passes fall through to the normal submit label.
     */
    public boolean recertify; // 是否是重新认证

    /**
     * Values written into photoType, so onPhotoSelected knows which of the two frames a returned
     * photo belongs to.
     */
    public final static int PICK_FACE = 1;
    public final static int PICK_COUNTRY = 2;

    /**
     * Stays 0 until a frame is tapped; with 0, onPhotoSelected matches no case and ignores the
     * photo.
     */
    public int photoType = 0; // 0无效，1人照，2国照
    public String facePhotoPath;
    public String countryPhotoPath;

    /**
     * URLs collected during one upload round, in upload order: index 0 is the face photo and index
     * 1 is the country photo.
     */
    public List<String> uploadedImages = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_authertication;
    }

    @Override
    public void initData2() {}

    public final void initView() {
        String strPeople = getString(R.string.upload_photos_of_identity_witnesses);
        String strCountry = getString(R.string.upload_photos_of_id_card_and_national_emblem);
        setHintSpans(tvPeople, tvCountry, strPeople, strCountry);
    }

    public final void initListener() {
        // throttleFirst lets only the first click in each 1000 ms window through, so a double tap
        // 300 ms apart opens one dialog, not two.
        RxView.clicks(flPhotoFace)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Must be set before the dialog opens, because the picker callback reaches
                        // onPhotoSelected later and reads this value there.
                        photoType = PICK_FACE;
                        showAuthDialog();
                    }
                });
        RxView.clicks(flPhotoCountry)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        photoType = PICK_COUNTRY;
                        showAuthDialog();
                    }
                });
        RxView.clicks(tvCommit)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        submitAuth();
                    }
                });
    }

    public final void setHintSpans(TextView tvPeople, TextView tvCountry, String strPeople, String strCountry) {
        // The styled range is [5, 8), so characters 5, 6 and 7 of each hint get the grey, 14dp,
        // bold style; both strings must be at least 8 characters long, or setSpan throws
        // IndexOutOfBoundsException.
        int index = 5;
        int start = index;
        int end = index + 3;

        ForegroundColorSpan fontFC = new ForegroundColorSpan(Color.parseColor("#666666"));
        SpannableString spannableString = new SpannableString(strPeople);
        spannableString.setSpan(fontFC, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The second argument true makes 14 a dip value rather than raw pixels.
        AbsoluteSizeSpan textSizeSpan14 = new AbsoluteSizeSpan(14, true);
        spannableString.setSpan(textSizeSpan14, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
        spannableString.setSpan(styleSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvPeople.setText(spannableString);

        // The same colour span object is set on both strings, but the size and style spans are
        // created fresh for the second string.
        spannableString = new SpannableString(strCountry);
        spannableString.setSpan(fontFC, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(14, true), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvCountry.setText(spannableString);
    }

    public final void loadAuthStatus() {
        // Called from onResume, so the button state is refreshed each time the screen comes back,
        // for example after returning from login.
        CloudApi.getInstance().requestUserInfoExHint(true, mActivity, new ResponseCallback<JBeanUserEx>() {
            @Override
            public void onSuccess(JBeanUserEx bean) {
                BeanUserEx data = bean.getData();
                if (data == null) {
                    return;
                }

                // Status 1 and 2 lock all three controls. Any other value, including 3, unlocks
                // them for a new submission.
                int authStatus = data.getAuthStatus(); // 认证状态 1审核中 2已认证 3需重新认证
                switch (authStatus) {
                    default:
                        // Worked trace: on the first resume with status 3, recertify is false, so
                        // it becomes true and the button reads recertification. On the next
                        // resume, still status 3, recertify is already true and the button reads
                        // the normal submit label.
                        if (authStatus == 3 && !recertify) {
                            recertify = true;
                            tvCommit.setText(R.string.recertification);
                        } else {
                            tvCommit.setText(R.string.submit_certification);
                        }
                        tvCommit.setEnabled(true);
                        flPhotoFace.setEnabled(true);
                        flPhotoCountry.setEnabled(true);
                        break;
                    case 1:
                        tvCommit.setText(R.string.under_review);
                        tvCommit.setEnabled(false);
                        flPhotoFace.setEnabled(false);
                        flPhotoCountry.setEnabled(false);
                        break;
                    case 2:
                        tvCommit.setText(R.string.certified);
                        tvCommit.setEnabled(false);
                        flPhotoFace.setEnabled(false);
                        flPhotoCountry.setEnabled(false);
                        break;
                }
            }

            @Override
            public void onError(int code, String msg) {}
        });
    }

    @Override
    public void setupToolbar(Toolbar toolbar) {
        toolbar.setTitle(R.string.identity_authentication);
        super.setupToolbar(toolbar);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        loadAuthStatus();
    }


    public final void showAuthDialog() {
        UserAuthenticationDialog dialog = new UserAuthenticationDialog(mActivity);
        dialog.show();
    }

    /**
     * Both picker entry points deliver their result through onPhotoSelected. A picker error only
     * shows a toast, and the stored path stays unchanged.
     */
    public void openCamera() {
        GalleryMagic.openCamera2(mActivity, new GalleryMagic.GalleryCallback() {
            @Override
            public void onError(String err) {
                ToastUtils2.show(mActivity, err);
            }

            @Override
            public void success(String path) {
                onPhotoSelected(path);
            }
        });
    }

    public void openGallerySingle() {
        GalleryMagic.openGallery2(mActivity, new GalleryMagic.GalleryCallback() {
            @Override
            public void onError(String err) {
                ToastUtils2.show(mActivity, err);
            }

            @Override
            public void success(String path) {
                onPhotoSelected(path);
            }
        });
    }

    //回调结果处理
    public final void onPhotoSelected(String path) {
        // The path is stored before decoding. If decodeSampledBitmap returns null, the path is
        // still kept for upload, but the preview and the camera icon are left as they were.
        switch (photoType) {
            case PICK_FACE:
                facePhotoPath = path;
                // Decodes a downsampled bitmap using 1080 as the size limit, so a large camera
                // photo does not have to be loaded at full resolution just for the preview.
                Bitmap faceBitmap = BitmapUtils.decodeSampledBitmap(path, 1080);
                if (faceBitmap == null) {
                    return;
                }
                ivPhotoFace.setImageBitmap(faceBitmap);
                ivPhotoFaceCamera.setVisibility(View.GONE);

                break;
            case PICK_COUNTRY:
                countryPhotoPath = path;
                Bitmap countryBitmap = BitmapUtils.decodeSampledBitmap(path, 1080);
                if (countryBitmap == null) {
                    return;
                }
                ivPhotoCountry.setImageBitmap(countryBitmap);
                ivPhotoCountryCamera.setVisibility(View.GONE);
                break;
        }
    }

    public final void onImagesUploaded(List<String> urls) {
        // Only a list of exactly two URLs is accepted. Index 0 is taken as the face photo and
        // index 1 as the country photo, matching the upload order.
        if (urls == null || urls.isEmpty() || urls.size() != 2) {
            return;
        }
        String faceUrl = urls.get(0);//人脸图片地址
        String countryUrl = urls.get(1);//国徽图片地址
    }

    public final void uploadImage(File file) {
        // A missing file returns before the loading dialog is shown, so no dialog is left open. It
        // also means the chain silently stops if the country photo has gone by the time its turn
        // comes.
        if (file == null || !file.exists()) {
            return;
        }

        // Shown once per call. Because the chain calls uploadImage twice, it is shown again before
        // the second upload, and dismiss is called once on completion or on error.
        LoadingDialogUtil.show(mActivity);
        UploadApi.getInstance().uploadImage("etc", file, mActivity, new ResponseCallback<JBeanImageUpload>() {
            @Override
            public void onSuccess(JBeanImageUpload bean) {
                // Recursive chain: the first success uploads the emblem photo and the second calls
                // onImagesUploaded. The loading dialog is dismissed when the chain ends or fails.
                String imageUrl = bean.getData().getObject();
                // uploadedImages is cleared by submitAuth before each round starts.
                uploadedImages.add(imageUrl);
                if (uploadedImages.size() == 2) {
                    LoadingDialogUtil.dismiss();
                    onImagesUploaded(uploadedImages);
                } else {
                    uploadImage(new File(countryPhotoPath));
                }
            }

            @Override
            public void onError(int code, String msg) {
                LoadingDialogUtil.dismiss();
            }
        });
    }

    public final void submitAuth() {
        // The checks run in a fixed order: face photo first, then country photo, then login. The
        // first one that fails shows its message or opens login and ends the submission.
        if (isEmptyText(facePhotoPath)) {
            ToastUtils2.show(mActivity, getString(R.string.please_upload_the_photo_of_id_witness));
            return;
        }
        if (isEmptyText(countryPhotoPath)) {
            ToastUtils2.show(mActivity, getString(R.string.please_upload_a_photo_of_the_national_emblem_of_your_id_card));
            return;
        }

        // A logged-out user is sent to LoginActivity, and the photo paths are kept for a later
        // retry.
        if (!UserManager.getInstance().isLoggedIn()) {
            LoginActivity.startForResult(mActivity);
            return;
        }
        if (isEmptyText(facePhotoPath) || isEmptyText(countryPhotoPath)) {
            return;
        }

        // Clearing the list first is required because uploadImage decides between uploading the
        // second file and finishing by checking whether the list size has reached 2.
        uploadedImages.clear();
        uploadImage(new File(facePhotoPath));
    }
}
