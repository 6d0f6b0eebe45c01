/*
 * Builds every server call as a WebTask whose Starter runs only when the task gets its callback.
 * JSON posts to the configured server, file uploads and downloads all pass through enqueue, which
 * ties the OkHttp call to the task so cancelTask can stop it, and which turns failures and non-2xx
 * replies into a null result. Readers run on OkHttp's background threads, and WebTask moves
 * results and progress to the main thread. The server URL, default headers, convertor and handle
 * are read from WebServiceManage when a task starts, so WebServiceManage.init must run before any
 * task gets its callback.
 */
package com.velnetro.frame.repertory.remote;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.frame.AppBootstrap;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.BufferedSink;

/**
 * Base of every service class. A service method returns the task of {@link #request}; the task is
 * sent when its callback is set: a POST of the body as JSON to the server URL plus the path, with
 * the default headers, whose reply the configured convertor and handle turn into the result.
 */
public class BaseWebService {
    /**
     * Content type of every JSON post body; uploads set none.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * One client shared by all services, made lazily by client() under that method's lock.
     */
    private static OkHttpClient client;

    /** The server's base URL, from the configuration. */
    public String getServer() {
        // Read on every call, so a changed configuration applies to the next request; before
        // WebServiceManage.init the info is null and this throws.
        return WebServiceManage.getWebServiceInfo().getServerUrl();
    }

    /** The result type T is the caller's (a service may read a reply class as its base class). */
    protected <T> WebTask<T> request(String path, Object body, Map<String, String> headers, Class<?> type) {
        return post(path, body, headers, type);
    }

    /**
     * Takes a reflective Type so parameterised results, such as a list of items, reach the
     * convertor intact; otherwise it works as the Class overload does.
     */
    protected <T> WebTask<T> request(String path, Object body, Map<String, String> headers, Type type) {
        return post(path, body, headers, type);
    }

    /**
     * Sends exactly as request does; both overloads go through post.
     */
    protected <T> WebTask<T> requestUnSingle(String path, Object body, Map<String, String> headers, Class<?> type) {
        return post(path, body, headers, type);
    }

    protected <T> WebTask<T> requestUnSingle(String path, Object body, Map<String, String> headers, Type type) {
        return post(path, body, headers, type);
    }

    /**
     * Uploads the bytes of a file with PUT to an absolute (pre-signed) URL, reporting progress.
     * A 2xx reply is a success with no data.
     */
    protected <T> WebTask<T> updateFile(final String url, final File file, final Map<String, String> headers) {
        return new WebTask<T>(new WebTask.Starter() {
            @Override
            public void start(final WebTask<?> task) {
                // The URL is used as given, not joined to the server URL, and FileBody streams the
                // file while reporting progress to this task.
                Request.Builder builder = new Request.Builder().url(url).put(new FileBody(file, task));
                addHeaders(builder, headers);
                enqueue(task, builder.build(), new ReplyReader() {
                    @Override
                    public void read(Response response) {
                        // The reply body is not read and no result handle runs, so any 2xx counts
                        // as success with message OK and null data.
                        task.deliver(true, "OK", null);
                    }
                });
            }
        });
    }

    /** Downloads an absolute URL into savePath, reporting progress; the result is the file. */
    protected WebTask<File> download(final String url, final String savePath) {
        return new WebTask<File>(new WebTask.Starter() {
            @Override
            public void start(final WebTask<?> task) {
                enqueue(task, new Request.Builder().url(url).get().build(), new ReplyReader() {
                    @Override
                    public void read(Response response) throws IOException {
                        // Missing parent folders are made first; FileOutputStream overwrites any
                        // file already at savePath.
                        File file = new File(savePath);
                        if (file.getParentFile() != null) {
                            file.getParentFile().mkdirs();
                        }
                        ResponseBody body = response.body();
                        // contentLength is -1 when the server sends no length, and the total > 0
                        // check then keeps progress silent. With 16384 bytes, the first 8192-byte
                        // chunk reports 0.5.
                        long total = body.contentLength();
                        long done = 0;
                        byte[] buffer = new byte[8192];
                        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                            int n;
                            while ((n = in.read(buffer)) != -1) {
                                out.write(buffer, 0, n);
                                done += n;
                                if (total > 0) {
                                    task.deliverProgress((float) done / total);
                                }
                            }
                        }
                        // Delivered only after both streams are closed, so the file is complete;
                        // the default handle judges the File like any other result.
                        task.deliverResult(file, handle());
                    }
                });
            }
        });
    }

    private <T> WebTask<T> post(final String path, final Object body, final Map<String, String> headers, final Type type) {
        return new WebTask<T>(new WebTask.Starter() {
            @Override
            public void start(final WebTask<?> task) {
                // A null body is sent as an empty JSON object.
                String json = body == null ? "{}" : AppBootstrap.getGson().toJson(body);
                // Server URL and path are joined by plain concatenation, so one of them must
                // supply the separating slash.
                Request.Builder builder = new Request.Builder().url(getServer() + path).post(RequestBody.create(JSON, json));
                addHeaders(builder, headers);
                // Taken once, so the convertor and the handle come from the same configuration
                // even if it changes mid-call.
                final WebServiceInfo info = WebServiceManage.getWebServiceInfo();
                enqueue(task, builder.build(), new ReplyReader() {
                    @Override
                    public void read(Response response) throws IOException {
                        Object result;
                        try {
                            // Reading the body as a string consumes it. A convertor that throws a
                            // RuntimeException yields null, which the handle sees as nothing
                            // usable and deliverResult treats as failure.
                            result = info.getDefaultResultConvertor().convertor(response.body().string(), type);
                        } catch (RuntimeException e) {
                            result = null;
                        }
                        task.deliverResult(result, info.getDefaultResultHandle());
                    }
                });
            }
        });
    }

    /** Reads a 2xx reply off the main thread. */
    private interface ReplyReader {
        void read(Response response) throws IOException;
    }

    /** Sends the request; a failed call or a non-2xx reply reaches the task as a null result. */
    private static void enqueue(final WebTask<?> task, Request request, final ReplyReader reader) {
        // Every request, whatever its kind, uses the one shared client.
        Call call = client().newCall(request);
        // Stored before enqueue so a cancelTask racing with the send can still stop it; setCall
        // cancels at once if the task was already cancelled.
        task.setCall(call);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Also reached when the call was cancelled; deliverResult then drops the result
                // because the task is marked cancelled.
                task.deliverResult(null, handle());
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (response.isSuccessful()) {
                        reader.read(response);
                    } else {
                        // A non-2xx reply is not read at all; the handle is given null to judge.
                        task.deliverResult(null, handle());
                    }
                } catch (IOException e) {
                    task.deliverResult(null, handle());
                } finally {
                    // Closing in finally releases the connection whether the reader finished,
                    // threw or was skipped.
                    response.close();
                }
            }
        });
    }

    private static ResultHandle handle() {
        // Looked up on each delivery, so failures are judged by the handle of the current
        // configuration.
        return WebServiceManage.getWebServiceInfo().getDefaultResultHandle();
    }

    private static void addHeaders(Request.Builder builder, Map<String, String> extra) {
        Map<String, String> headers;
        // Iterating a synchronizedMap needs its lock. The copy lets the caller's headers override
        // defaults of the same name without changing the shared map.
        synchronized (WebServiceManage.getDefaultHeadFeild()) {
            headers = new LinkedHashMap<>(WebServiceManage.getDefaultHeadFeild());
        }
        if (extra != null) {
            headers.putAll(extra);
        }
        for (Map.Entry<String, String> header : headers.entrySet()) {
            // Entries with a null name or value are skipped rather than passed to the builder.
            if (header.getKey() != null && header.getValue() != null) {
                builder.header(header.getKey(), header.getValue());
            }
        }
    }

    /**
     * synchronized so concurrent first calls create only one client; connect, read and write
     * timeouts are all 15 seconds.
     */
    private static synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS)
                    .writeTimeout(15, TimeUnit.SECONDS)
                    .build();
        }
        return client;
    }

    /** The raw bytes of a file, reporting how much is written. */
    private static class FileBody extends RequestBody {
        private final File file;
        private final WebTask<?> task;

        FileBody(File file, WebTask<?> task) {
            this.file = file;
            this.task = task;
        }

        @Override
        public MediaType contentType() {
            // With no media type, OkHttp sends no Content-Type for the uploaded bytes.
            return null;
        }

        @Override
        public long contentLength() {
            // A known length lets OkHttp send a Content-Length header instead of chunking the
            // body.
            return file.length();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            // Same progress scheme as download: an empty file never enters the loop and reports no
            // progress.
            long total = file.length();
            long done = 0;
            byte[] buffer = new byte[8192];
            try (InputStream in = new FileInputStream(file)) {
                int n;
                while ((n = in.read(buffer)) != -1) {
                    sink.write(buffer, 0, n);
                    done += n;
                    if (total > 0) {
                        task.deliverProgress((float) done / total);
                    }
                }
            }
        }
    }
}
