/*
 * Shows the user's identity verification status and lets them submit front and back ID photos
 * together with a real name and ID number. On create, loadUserAuthInfo fetches the user's extended
 * info. It then switches the screen between an editable mode (status 0, 3 or any unknown value)
 * and a read-only mode that shows stored image URLs (status 1 or 2). Photos taken or picked fill
 * frontImagePath first and then backImagePath, and showImages draws them from the local files. A
 * submit tap runs validateAndUpload, which uploads the photos one at a time through uploadImage,
 * counting down pendingUploadCount and collecting URLs in uploadedImageUrls.
 * submitCertificationRequest then sends those URLs as a JSON array and reloads the status.
 */
package com.a3733.gamebox.ui.account;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.helper.BitmapUtils;
import app.settings.UserManager;
import app.util2.GsonFactory;
import app.util2.LoadingDialogUtil;
import app.util2.ToastUtils2;

import api.CloudApi;
import api.ResponseCallback;
import api.UploadApi;

import butterknife.BindView;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanUserEx;
import com.a3733.gamebox.bean.JBeanUserCertification;
import com.a3733.gamebox.bean.JBeanUserEx;
import com.a3733.gamebox.bean.ex.JBeanImageUpload;
import com.a3733.gamebox.magic.GalleryMagic;
import com.a3733.gamebox.ui.BaseActivity;
import com.a3733.gamebox.widget.RadiusFrameLayout;
import com.a3733.gamebox.widget.RadiusTextView;
import com.a3733.gamebox.widget.dialog.UserAuthenticationDialog;
import com.jakewharton.rxbinding2.view.RxView;

import image.ImageLoader;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 用户认证状态Activity
 * 以下是该界面需要完成的的几个功能点：
 *    1、根据用户当前的认证状态显示界面
 *        ① 如果未认证或未通过，可以选择（拍摄）图片，填写真实姓名和身份证号码并提交；未通过时显示原因
 *        ② 如果审核中或已通过，显示已上传的图片、真实姓名和身份证号码，不能更改
 *    2、用户上传（选择）的图片 分为 证件正面和证件背面，逐张上传（先传正面，成功回调之后，再传证件背面）
 *    3、当图片完成上传后，将返回的图片地址集合、真实姓名、身份证号码， 通过接口传给后台
 */
public class AuthStatusActivity extends BaseActivity {

    @BindView(R.id.tvAuthTips)
    TextView tvAuthTips; // 统一的信息提示View

    @BindView(R.id.ivFrontImage)
    ImageView ivFrontImage; // 正面照片
    @BindView(R.id.ivFrontDelete)
    ImageView ivFrontDelete; // 正面照片删除ImageView
    @BindView(R.id.flFrontLayout)
    RadiusFrameLayout flFrontLayout; // 正面照片包裹布局

    @BindView(R.id.ivBackImage)
    ImageView ivBackImage; // 反面照片
    @BindView(R.id.ivBackDelete)
    ImageView ivBackDelete; // 反面照片删除ImageView
    @BindView(R.id.flBackLayout)
    RadiusFrameLayout flBackLayout; // 反面照片包裹布局

    @BindView(R.id.llCameraLayout)
    LinearLayout llCameraLayout; // 照像布局

    @BindView(R.id.etRealName)
    EditText etRealName; // 真实姓名EditText

    @BindView(R.id.etIdCard)
    EditText etIdCard; // 身份证号码EditText

    @BindView(R.id.tvCommit)
    RadiusTextView tvCommit; // 提交按钮TextView

    /**
     * Photos fill the slots in order: a single new photo goes here while this is empty, otherwise
     * into backImagePath. loadUserAuthInfo never resets either field; only the delete buttons and
     * a two-image gallery pick change them.
     */
    public String frontImagePath; // 当前选择（拍摄）的 正面图片路径
    public String backImagePath; // 当前选择（拍摄）的 反面图片路径
    // 图片上传后服务器返回的URL List集合
    public List<String> uploadedImageUrls = new ArrayList<>();

    /**
     * 选择（拍摄）上传的图片，挨张上传，返回 上传成功后服务器返回的图片URL 存的集合
     * 图片上传后，保存得到的URL， 放到一个 uploadedImageUrls 集合，最后把这个集合通过Gson转换为JSON数组， 传给认证接口
     */
    // 图库中已选择的图片集合
    public List<GalleryMagic.BeanImage> selectedImages = new ArrayList<>();
    // 待上传图片的数量
    public int pendingUploadCount;

    /**
     * 获取当前界面的 Layout 布局id
     * @return 布局id
     */
    @Override
    public int getLayoutId() {
        return R.layout.activty_auth_status;
    }

    /**
     * 初始化数据2
     */
    @Override
    public void initData2() {
    }

    /**
     * 初始化监听
     */
    public final void initListener() {
        // 拍照布局
        RxView.clicks(llCameraLayout).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            // throttleFirst lets only the first click in each 1000 ms window through, so a quick
            // double tap opens one dialog. A new dialog is built on every accepted click.
            @Override
            public void accept(Object o) throws Exception {
                UserAuthenticationDialog userAuthenticationDialog =
                        new UserAuthenticationDialog(selfActivity);
                userAuthenticationDialog.show();
            }
        });

        // 正面图片删除按钮
        RxView.clicks(ivFrontDelete).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Clearing the path frees the front slot, so the next camera shot or single
                // gallery pick fills the front again before the back.
                frontImagePath = null; // 清空正面图片地址
                flFrontLayout.setVisibility(View.GONE); // 隐藏正面布局
                // With frontImagePath just cleared the condition holds, so the camera layout comes
                // back and another photo can be added.
                llCameraLayout.setVisibility(isEmptyText(frontImagePath) ||
                        isEmptyText(backImagePath) ? View.VISIBLE : View.GONE); // 如果正面或者背面没有图片，显示拍照布局，否则隐藏
            }
        });

        // 反面图片删除按钮
        RxView.clicks(ivBackDelete).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Clearing frees the back slot, but a later single pick still goes to the front
                // first if that slot is also empty.
                backImagePath = null; // 清空反面图片地址
                flBackLayout.setVisibility(View.GONE); // 隐藏反面布局
                // With backImagePath just cleared the condition holds, so the camera layout comes
                // back for a new pick.
                llCameraLayout.setVisibility(isEmptyText(frontImagePath) ||
                        isEmptyText(backImagePath) ? View.VISIBLE : View.GONE); // 如果正面或者背面没有图片，显示拍照布局，否则隐藏
            }
        });

        // 提交按钮 点击事件
        RxView.clicks(tvCommit).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Each accepted tap resets pendingUploadCount and uploadedImageUrls before
                // validating, so every submit starts a fresh upload chain.
                validateAndUpload(); // 验证并上传图片
            }
        });
    }

    /**
     * 初始化ActionBar
     */
    @Override
    public void initToolbar() {
        super.initToolbar();
        // 设置界面名称
        setTitleText("图片认证");
        initStatusBar();
    }

    /**
     * 初始化
     *
     * @param savedInstanceState  状态改变时使用
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The status arrives through a callback, and listeners are registered whatever it turns
        // out to be. In read-only mode the disabled commit button, hidden delete icons and hidden
        // or disabled camera layout keep the listeners from firing.
        loadUserAuthInfo(); // 根据用户当前 认证状态（authStatus）,加载已经存在的 图片路径 或者 提供拍摄图片操作的布局
        initListener(); // 初始化监听
    }

    /** 打开相机 */
    public void openCamera() {
        // The new photo goes into the first empty slot, front before back. If both slots are
        // already set it is dropped, yet showImages still redraws the current pair.
        GalleryMagic.openCamera2(selfActivity, new GalleryMagic.GalleryCallback() {

            @Override
            public void onError(String msg) {
                ToastUtils2.show(selfActivity, msg);
            }

            @Override
            public void success(String path) {
                if (path != null) {
                    if (isEmptyText(frontImagePath)) { // 正面图片地址为空，
                        frontImagePath = path; // 证件正面图片路径
                    } else if (isEmptyText(backImagePath)) { // 证件反面图片路径
                        backImagePath = path;
                    }
                }
                showImages(frontImagePath, backImagePath); // 显示证件图片
            }
        });
    }

    /** 多选图库 */
    public void openGalleryTwo() {
        // The limit 2 and the selectedImages list passed after the callback go to the picker. The
        // result is handled by how many images come back.
        GalleryMagic.openGalleryWithSelection(selfActivity, new GalleryMagic.ImageListCallback() {
            @Override
            public void onError(String msg) {
                ToastUtils2.show(selfActivity, msg);
            }

            @Override
            public void success(List<GalleryMagic.BeanImage> listFiles) {
                // A null or empty result leaves both slots and all views unchanged.
                if (listFiles == null || listFiles.isEmpty()) return;
                // One image fills the first empty slot, as openCamera does. For example, with
                // front set and back empty it becomes the back; with both set it is dropped.
                if (listFiles.size() == 1) {
                    GalleryMagic.BeanImage beanImage = listFiles.get(0);
                    if (beanImage != null) {
                        String path = beanImage.getPath(); // 获取证件图片路径
                        if (path != null) {
                            if (isEmptyText(frontImagePath)) { // 正面图片地址
                                frontImagePath = path;
                            } else if (isEmptyText(backImagePath)) { // 反面图片地址
                                backImagePath = path;
                            }
                        }
                    }
                } else if (listFiles.size() == 2) {
                    // Two images replace both slots in list order, the first as front and the
                    // second as back, even if the slots were already set. A null entry or null
                    // path keeps that slot's earlier value.
                    GalleryMagic.BeanImage beanImage1 = listFiles.get(0);
                    GalleryMagic.BeanImage beanImage2 = listFiles.get(1);
                    if (beanImage1 != null) {
                        String path = beanImage1.getPath(); // 获取证件图片路径
                        if (path != null) {
                            frontImagePath = path;
                        }
                    }
                    if (beanImage2 != null) {
                        String path = beanImage2.getPath(); // 获取证件图片路径
                        if (path != null) {
                            backImagePath = path;
                        }
                    }
                }
                // Runs for any non-empty result, including lists longer than two, which change
                // neither slot.
                showImages(frontImagePath, backImagePath); // 显示证件图片
            }
        }, 2, selectedImages);
    }

    /**
     * 加载用户认证信息，包括认证状态etc
     */
    public final void loadUserAuthInfo() {
        // 根据用户 已经认证的状态，决定怎么显示，
        // 1、当authStatus为2，或者为1时，需要显示相关信息，以及已有的图片布局，并且不能点击更改
        // 2、为0或者3时，可以操作，拍摄图片
        // 用户信息扩展
        CloudApi.getInstance().requestUserInfoExHint(true, selfActivity,
                new ResponseCallback<JBeanUserEx>() {
            // On error nothing is changed, so the views keep their current state.
            @Override
            public void onError(int code, String msg) {
            }

            @Override
            public void onSuccess(JBeanUserEx bean) {
                // A null data object also leaves the screen as it is.
                BeanUserEx data = bean.getData(); // 获取用户扩展信息数据
                if (data == null) {
                    return;
                }
                String authMsg = data.getAuthMsg(); // 获取后台返回的认证信息
                String realName = data.getRealName(); // 获取用户填写的真实姓名
                String idCard = data.getIdCard(); // 获取用户填写的身份证号码
                List<String> cardImgList = data.getCardImgList(); // 获取认证之后的图片地址集合（作为凭据）

                int authStatus = data.getAuthStatus(); // 0,未认证，1，审核中。2，已通过，3，未通过
                switch (authStatus) {
                    // default sits above case 0 with no break, so any status other than 1 or 2
                    // takes the editable branch. Only status 3 shows the server's authMsg.
                    default:
                    case 0: // 未认证
                    case 3: // 已认证，未通过
                        if (authStatus == 3) {
                            tvAuthTips.setVisibility(View.VISIBLE);
                            tvAuthTips.setText(authMsg);
                        } else {
                            tvAuthTips.setVisibility(View.GONE);
                        }
                        // Only the views are reset here; the path fields keep any earlier values.
                        flFrontLayout.setVisibility(View.GONE); // 隐藏正面图片布局
                        flBackLayout.setVisibility(View.GONE); // 隐藏反面图片布局
                        llCameraLayout.setVisibility(View.VISIBLE); // 显示整个模块的操作布局，可以供用户点击拍照选择
                        llCameraLayout.setEnabled(true);

                        // The inputs are cleared and re-enabled so a rejected or new user can
                        // enter the name and ID number again.
                        etRealName.setText("");
                        etIdCard.setText("");
                        tvCommit.setText(R.string.submit_certification);
                        tvCommit.setEnabled(true);
                        etRealName.setEnabled(true);
                        etIdCard.setEnabled(true);
                        break;
                    case 1: // 认证中，审核中
                        tvAuthTips.setVisibility(View.GONE);
                        // 显示图片
                        showCardImages(cardImgList);
                        // With no stored images the camera layout still shows but is disabled, so
                        // it takes up its place without opening the dialog.
                        if (cardImgList == null || cardImgList.isEmpty()) {
                            llCameraLayout.setVisibility(View.VISIBLE); // 显示整个模块的操作布局
                            llCameraLayout.setEnabled(false);
                        } else {
                            llCameraLayout.setVisibility(View.GONE); // 隐藏整个模块的操作布局
                        }
                        // The stored name and ID number are shown, with commit and both inputs
                        // disabled so nothing can be resubmitted.
                        etRealName.setText(realName);
                        etIdCard.setText(idCard);
                        tvCommit.setText(R.string.under_review); // 审核中
                        tvCommit.setEnabled(false);
                        etRealName.setEnabled(false);
                        etIdCard.setEnabled(false);
                        break;
                    case 2: // 已认证
                        // Same read-only handling as status 1; only the commit button label
                        // differs.
                        tvAuthTips.setVisibility(View.GONE);
                        // 显示图片
                        showCardImages(cardImgList);
                        if (cardImgList == null || cardImgList.isEmpty()) {
                            llCameraLayout.setVisibility(View.VISIBLE); // 显示整个模块的操作布局
                            llCameraLayout.setEnabled(false);
                        } else {
                            llCameraLayout.setVisibility(View.GONE); // 隐藏整个模块的操作布局
                        }
                        etRealName.setText(realName);
                        etIdCard.setText(idCard);
                        tvCommit.setText(R.string.certified); // 已认证
                        tvCommit.setEnabled(false);
                        etRealName.setEnabled(false);
                        etIdCard.setEnabled(false);
                        break;
                }
            }

            /**
             * 显示 图片集合 上的每个图片
             */
            public final void showCardImages(List<String> cardImgList) {
                // A null or empty list draws nothing, leaving the frames as they were.
                if (cardImgList == null || cardImgList.isEmpty()) {
                    return;
                }
                String path1, path2;
                // One URL shows only the front frame. Two or more show both frames, and entries
                // after index 1 are ignored.
                if (cardImgList.size() == 1) {
                    flFrontLayout.setVisibility(View.VISIBLE); // 显示正面布局
                    // The delete icons are hidden because stored images cannot be changed from
                    // this screen.
                    ivFrontDelete.setVisibility(View.GONE); // 隐藏删除按钮
                    flBackLayout.setVisibility(View.GONE); // 隐藏反面布局

                    path1 = cardImgList.get(0);
                    ImageLoader.showUrl(selfActivity, path1, ivFrontImage); // 显示正面图片
                } else {
                    flFrontLayout.setVisibility(View.VISIBLE); // 显示正面布局
                    ivFrontDelete.setVisibility(View.GONE); // 隐藏删除按钮
                    flBackLayout.setVisibility(View.VISIBLE); // 显示反面布局
                    ivBackDelete.setVisibility(View.GONE); // 隐藏删除按钮

                    path1 = cardImgList.get(0);
                    path2 = cardImgList.get(1);
                    ImageLoader.showUrl(selfActivity, path1, ivFrontImage); // 显示正面图片
                    ImageLoader.showUrl(selfActivity, path2, ivBackImage); // 显示反面图片
                }
            }
        });
    }

    /**
     * 加载图片，显示图片
     */
    public final void showImages(String path1, String path2) {
        // Each side is drawn only when its path is set and decodes to a bitmap. A null decode
        // leaves that frame's visibility as it was.
        if (!isEmptyText(path1)) { // 加载正面图片
            Bitmap bitmap = BitmapUtils.decodeSampledBitmap(path1, 1080);
            if (bitmap != null) {
                flFrontLayout.setVisibility(View.VISIBLE); // 显示正面图片布局
                ivFrontImage.setImageBitmap(bitmap); // 显示图片
            }
        }
        if (!isEmptyText(path2)) { // 加载反面图片
            Bitmap bitmap = BitmapUtils.decodeSampledBitmap(path2, 1080);
            if (bitmap != null) {
                flBackLayout.setVisibility(View.VISIBLE); // 显示反面图片布局
                ivBackImage.setImageBitmap(bitmap); // 显示图片
            }
        }
        // This check reads the fields rather than the parameters; every caller passes the fields.
        // The method only ever hides the camera layout, and the delete handlers are what show it
        // again.
        if (!isEmptyText(frontImagePath) && !isEmptyText(backImagePath)) {
            // 有正面和反面图片，隐藏拍摄图片布局
            llCameraLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 验证并上传图片
     */
    public final void validateAndUpload() {
        // Reset first so a repeated submit counts from zero and does not append to URLs from an
        // earlier run.
        pendingUploadCount = 0; // 上传之前，置0
        uploadedImageUrls.clear(); // 集合清空数据
        // When the user is not logged in, the login screen opens and the method stops before any
        // check or upload.
        if (!UserManager.getInstance().isLoggedIn()) { // 是否登录
            LoginActivity.startForResult(selfActivity); // 启动登录页面
            return;
        }
        // 验证图片，姓名，身份证号码，都填写完成后才可以提交
        if (isEmptyText(frontImagePath) && isEmptyText(backImagePath)) { // 正面图片路径(包含拍摄和相册获取的图片路径)
            // Either photo alone is enough; the submit is blocked only when both paths are empty.
            ToastUtils2.show(selfActivity, getString(R.string.click_upload_id_card));
            return;
        }
        // The name and ID number are checked after trimming, so input of only spaces counts as
        // empty.
        if (isEmptyText(getTextTrimmed(etRealName))) { // 真实姓名
            ToastUtils2.show(selfActivity, getString(R.string.please_enter_your_real_name));
            return;
        }
        if (isEmptyText(getTextTrimmed(etIdCard))) { // 身份证号码
            ToastUtils2.show(selfActivity, getString(R.string.please_enter_the_id_number));
            return;
        }

        // 开始上传文件 正面和反面
        if (!isEmptyText(frontImagePath)) {
            // The count ends at 1 or 2 here. For example, front and back both set give 2, so two
            // uploads must succeed before the submit.
            pendingUploadCount++; // 待上传图片+1
        }
        if (!isEmptyText(backImagePath)) {
            pendingUploadCount++; // 待上传图片+1
        }

        // The upload starts with the front if it is set, else the back. uploadImage chains the
        // back upload after the front succeeds.
        File imageFile = null; // 需要上传的图片文件（正面，反面）
        if (!isEmptyText(frontImagePath)) { // 正面图片准备上传
            imageFile = new File(frontImagePath);
        } else if (!isEmptyText(backImagePath)) {
            imageFile = new File(backImagePath);
        } else {
            return;
        }

        uploadImage(imageFile); // 开始一张一张 上传图片
    }

    /**
     * 准备上传 正反面2张照片之一
     * @param imageFile 需要上传的图片地址
     */
    public final void uploadImage(File imageFile) {
        // A null or missing file returns without a message or dialog. pendingUploadCount stays
        // above zero, so no submit follows in this attempt.
        if (imageFile == null || !imageFile.exists()) { // 文件为空，或者不存在
            return;
        }
        // The dialog is shown for each upload. It is dismissed only on an upload error or when the
        // submit request answers.
        LoadingDialogUtil.show(selfActivity); // 开始显示等待框
        // 上传图片
        UploadApi.getInstance().uploadImage("etc", imageFile, selfActivity,
                new ResponseCallback<JBeanImageUpload>() {
                    @Override
                    public void onError(int code, String msg) {
                        // A failed upload ends the chain. URLs gathered so far stay in
                        // uploadedImageUrls until the next submit clears them.
                        LoadingDialogUtil.dismiss();
                    }

                    @Override
                    public void onSuccess(JBeanImageUpload bean) {
                        // 上传成功，获取服务器返回的图片地址
                        String url = bean.getData().getObject(); // ObjectKey
                        // URLs are appended in upload order, so the list is [front, back] when
                        // both photos exist.
                        uploadedImageUrls.add(url); // 添加到url集合中
                        pendingUploadCount--; // 上传成功后待上传数量-1

                        // With both photos: the front succeeds and the count goes from 2 to 1, so
                        // the back is uploaded; the back succeeds and the count goes from 1 to 0,
                        // so the submit runs. With one photo the first success reaches 0 directly.
                        if (pendingUploadCount == 0) { // 当待上传数量为0时，所有照片都上传完成了
                            // 开始提交认证的过程
                            submitCertificationRequest();
                        } else if (!isEmptyText(backImagePath)) { // 反面图片上传
                            // Reached only with the count still above zero, which happens only
                            // after the front upload when both photos were set, so the back is
                            // uploaded exactly once.
                            uploadImage(new File(backImagePath));
                        }
                    }
                });
    }

    /**
     * 图片上传成功，提交审核
     */
    public final void submitCertificationRequest() {
        // An empty URL list shows a toast and sends nothing to the server.
        if (uploadedImageUrls == null || uploadedImageUrls.isEmpty()) {
            ToastUtils2.show(selfActivity, getString(R.string.the_image_address_returned_by_the_server_is_empty));
            return;
        }

        // 将集合通过Gson转成一个JSON字符串
        String imageUrlsJson = GsonFactory.getGson().toJson(uploadedImageUrls);
        // 获取真实姓名
        String realName = getTextTrimmed(etRealName);
        // 获取身份证号码
        String idCard = getTextTrimmed(etIdCard);

        // The URLs are sent as a Gson JSON array string such as ["u1","u2"]. The name and ID
        // number are read again from the inputs at this point, so edits made during the upload are
        // included.
        CloudApi.getInstance().submitImgCertification(selfActivity, imageUrlsJson,
                realName, idCard, new ResponseCallback<JBeanUserCertification>() {
                    // 服务器返回错误
                    @Override
                    public void onError(int code, String msg) {
                        // On error only the dialog is closed; the photos and inputs stay for
                        // another try.
                        LoadingDialogUtil.dismiss();
                    }

                    @Override
                    public void onSuccess(JBeanUserCertification bean) {
                        LoadingDialogUtil.dismiss(); // 隐藏等待框
                        ToastUtils2.show(selfActivity, bean.getMsg()); // 提示服务器返回的信息
                        // The reload switches the screen to read-only mode once the server reports
                        // status 1 or 2.
                        loadUserAuthInfo(); // 重新获取用户认证信息，界面显示要变化
                    }
                });
    }
}
