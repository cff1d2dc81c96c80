// Stands in for the request builders of the OkHttpUtils library (com.zhy.http.okhttp), which no
// registry serves: one builder for both POST and GET.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Collects url, params and files. A POST is form-encoded, or multipart once a file is added; a
 * GET carries its params in the query. Params may be null; a null value is sent as "".
 */
public class RequestBuilder {

    private final boolean post;
    private String url;
    private Map<String, String> params;
    private final List<FilePart> files = new ArrayList<>();

    public RequestBuilder(boolean post) {
        this.post = post;
    }

    public RequestBuilder url(String url) {
        this.url = url;
        return this;
    }

    public RequestBuilder params(Map<String, String> params) {
        this.params = params;
        return this;
    }

    /** Adds a file part named {@code name}, sent with the file name {@code filename}. */
    public RequestBuilder addFile(String name, String filename, File file) {
        files.add(new FilePart(name, filename, file));
        return this;
    }

    public RequestCall build() {
        Request.Builder request = new Request.Builder();
        if (!post) {
            HttpUrl.Builder query = HttpUrl.get(url).newBuilder();
            if (params != null) {
                for (Map.Entry<String, String> e : params.entrySet()) {
                    query.addQueryParameter(e.getKey(), value(e.getValue()));
                }
            }
            return new RequestCall(request.url(query.build()).get().build());
        }
        RequestBody body;
        if (files.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            if (params != null) {
                for (Map.Entry<String, String> e : params.entrySet()) {
                    form.add(e.getKey(), value(e.getValue()));
                }
            }
            body = form.build();
        } else {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            if (params != null) {
                for (Map.Entry<String, String> e : params.entrySet()) {
                    multipart.addFormDataPart(e.getKey(), value(e.getValue()));
                }
            }
            for (FilePart f : files) {
                multipart.addFormDataPart(f.name, f.filename,
                        RequestBody.create(MediaType.parse("application/octet-stream"), f.file));
            }
            body = multipart.build();
        }
        return new RequestCall(request.url(url).post(body).build());
    }

    private static String value(String v) {
        return v == null ? "" : v;
    }

    private static class FilePart {
        final String name;
        final String filename;
        final File file;

        FilePart(String name, String filename, File file) {
            this.name = name;
            this.filename = filename;
            this.file = file;
        }
    }
}
