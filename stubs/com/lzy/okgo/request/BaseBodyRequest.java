// Stand-in for OkGo 2.x (com.lzy.net:okgo, not served): a small request builder over the served okhttp3.
// A request with a body: file parameters go into a multipart body.
package com.lzy.okgo.request;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

@SuppressWarnings("unchecked")
public abstract class BaseBodyRequest<R extends BaseBodyRequest> extends BaseRequest<R> {
    private static final MediaType OCTET_STREAM = MediaType.parse("application/octet-stream");

    protected final Map<String, File> fileParams = new LinkedHashMap<>();

    public BaseBodyRequest(String url) {
        super(url);
    }

    public R params(String key, File file) {
        fileParams.put(key, file);
        return (R) this;
    }

    @Override
    protected RequestBody generateRequestBody() {
        if (fileParams.isEmpty()) {
            return new FormBody.Builder().build();
        }
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, File> entry : fileParams.entrySet()) {
            File file = entry.getValue();
            multipart.addFormDataPart(entry.getKey(), file.getName(), RequestBody.create(OCTET_STREAM, file));
        }
        return multipart.build();
    }
}
