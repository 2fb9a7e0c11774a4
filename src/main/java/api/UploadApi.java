/*
 * Sends multipart uploads, an APK or an image, over the short-timeout service and delivers results
 * through executeObservableRequest. The identity fields, token, time and auth_key are added to the
 * form by hand. These requests never pass through buildRequestInternal, so they are not
 * AES-encrypted.
 */
package api;

import app.settings.ChannelManager;
import app.settings.PrefsManager;
import app.settings.UserManager;

import app.helper.BitmapUtils;

import app.text.StringUtil;

import app.util2.FileUtils;

import android.app.Activity;

import com.a3733.gamebox.bean.JBeanBaseString;
import com.a3733.gamebox.bean.ex.JBeanImageUpload;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class UploadApi extends BaseApiClient {

    public static final UploadApi instance = new UploadApi();

    public static UploadApi getInstance() {
        return instance;
    }

    /**
     * apkName is passed to postMultipart as the request path; the file part is named with
     * file.getName().
     */
    public void uploadApk(File file, String apkName, Activity activity,
                          ResponseCallback<JBeanBaseString> callback) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("versionCode", String.valueOf(versionCode));
        builder.addFormDataPart("channel", ChannelManager.getInstance().getChannel());
        builder.addFormDataPart("uuid", PrefsManager.getInstance().getUuid());
        builder.addFormDataPart("uuid_b", PrefsManager.getInstance().getUuidB());
        builder.addFormDataPart("token", UserManager.getInstance().getToken());
        builder.addFormDataPart("userId", UserManager.getInstance().getUserId());
        // time is Unix seconds: 1,700,000,000,123 ms / 1000 gives 1,700,000,000 after integer
        // division.
        builder.addFormDataPart("time", String.valueOf(System.currentTimeMillis() / 1000));
        builder.addFormDataPart("auth_key", "test");
        // A null or missing file is skipped, and the form is still posted without an up_file part.
        if (file != null && file.exists()) {
            // 创建RequestBody，用于封装构建RequestBody
            RequestBody body = RequestBody
                    .create(MediaType.parse("application/vnd.android.package-archive"), file);
            builder.addFormDataPart("up_file", file.getName(), body);
        }
        // Not bound to the activity lifecycle, so the upload keeps running after the page is
        // destroyed.
        executeObservableRequest(activity, callback, JBeanBaseString.class, shortService
                .postMultipart(apkName, builder.build()), false);
    }

    public void uploadImage(String userId, File file, Activity activity,
                            ResponseCallback<JBeanImageUpload> callback) {
        // Binds to the activity lifecycle; call uploadImageInternal with false to let the upload
        // outlive the page.
        uploadImageInternal(userId, file, activity, callback, true);
    }

    public void uploadImageInternal(String userId, File file, Activity activity,
                                    ResponseCallback<JBeanImageUpload> callback, boolean isLifecycle) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("versionCode", String.valueOf(versionCode));
        builder.addFormDataPart("channel", ChannelManager.getInstance().getChannel());
        builder.addFormDataPart("uuid", PrefsManager.getInstance().getUuid());
        builder.addFormDataPart("uuid_b", PrefsManager.getInstance().getUuidB());

        String token = UserManager.getInstance().getToken();
        // Unlike uploadApk, the token and userId fields are added only when non-empty.
        if (!StringUtil.isEmpty(token)) {
            builder.addFormDataPart("token", token);
        }
        // This must stay before the reassignment that follows. type takes the caller's userId
        // argument, or "test" in debug mode, and the argument is then overwritten with the
        // logged-in user's id for the userId field.
        builder.addFormDataPart("type", AppConfig.getInstance().isDebugMode() ? "test" : userId);
        userId = UserManager.getInstance().getUserId();
        if (!StringUtil.isEmpty(userId)) {
            builder.addFormDataPart("userId", userId);
        }
        builder.addFormDataPart("time", String.valueOf(System.currentTimeMillis() / 1000));
        builder.addFormDataPart("auth_key", "test");
        if (file != null && file.exists()) {
            // 创建RequestBody，用于封装构建RequestBody
            String filename = file.getName();
            long lenght = file.length();
            // 7 * 1024 * 1000 = 7,168,000 bytes. A larger file is recompressed into temp.jpg in
            // the temp directory, and if compression fails the original file is sent unchanged.
            if (lenght > 7 * 1024 * 1000) {
                String path = FileUtils.getTempDir() + "/temp.jpg";
                if (BitmapUtils.compressToFile(file.getAbsolutePath(), 1080, path)) {
                    file = new File(path);
                }
            }

            RequestBody body = RequestBody
                    .create(MediaType.parse("image/*"), file);
            // filename was read before compression, so the original name is sent even when the
            // temp file's bytes are uploaded.
            builder.addFormDataPart("image", filename, body);
        }

        String url = AppConfig.getInstance().getBaseUrl()
                + "upload";
        executeObservableRequest(activity, callback, JBeanImageUpload.class, shortService
                .postMultipart(url, builder.build()), isLifecycle);
    }

    @Override
    public Retrofit createRetrofit(OkHttpClient client, String pBaseUrl) {
        // Only the RxJava2 call adapter is registered, because responses are read as raw bodies
        // and parsed by executeRequest.
        return new Retrofit.Builder()
                .baseUrl(pBaseUrl)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(client)
                .build();
    }
}
