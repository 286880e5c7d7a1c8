package com.lzy.okgo.callback;

import android.util.Log;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/** Stand-in for the OkGo HTTP library: saves the body as destFileDir/destFileName. */
public abstract class FileCallback implements Callback<File> {
    private final String destFileDir;
    private final String destFileName;

    public FileCallback(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public void onStart(Request<File, ? extends Request> request) {
    }

    @Override
    public void onError(Response<File> response) {
        Log.e("FileCallback", "download failed", response.getException());
    }

    @Override
    public File convertResponse(InputStream body) throws Exception {
        // OkGo uses a default folder and a name taken from the response when these are empty; here
        // both are used as given.
        File dir = new File(destFileDir);
        if (!dir.isDirectory() && !dir.mkdirs()) throw new java.io.IOException("cannot make " + dir);
        File file = new File(dir, destFileName);
        try (OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = body.read(buffer)) > 0; ) out.write(buffer, 0, n);
        }
        return file;
    }
}
