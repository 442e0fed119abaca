package com.baidu.platform.comapi.urlreplace;

import android.content.res.AssetManager;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * 首次运行时将assets中的QA_URL.cfg复制为配置文件及默认配置文件
 */
public class UrlRunnable implements Runnable {
    private AssetManager assetManager;

    public UrlRunnable(AssetManager m) {
        assetManager = m;
    }

    @Override
    public void run() {
        long beginTime = System.currentTimeMillis();
        File destinationFile = new File(FunctionPoint.path);
        File destinationFileDef = new File(FunctionPoint.defaultPath);
        // Seeding runs only when both files are missing. If just one exists, neither is created or
        // overwritten.
        if (!destinationFile.exists()
                && !destinationFileDef.exists()) {
            InputStream source = null;
            FileOutputStream destination = null;
            FileOutputStream destinationDef = null;
            try {
                if (!destinationFile.exists()) {
                    destinationFile.createNewFile();
                }
                if (!destinationFileDef.exists()) {
                    destinationFileDef.createNewFile();
                }
                // Both files receive identical bytes from the asset, so the working and default
                // configs start equal.
                source = assetManager.open("QA_URL.cfg");
                // The buffer is sized from available() and filled by a single read.
                byte[] buffer = new byte[source.available()];
                source.read(buffer);
                destination = new FileOutputStream(destinationFile);
                destinationDef = new FileOutputStream(destinationFileDef);
                destination.write(buffer);
                destinationDef.write(buffer);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (source != null) {
                    try {
                        source.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (destination != null) {
                    try {
                        destination.flush();
                        destination.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (destinationDef != null) {
                    try {
                        destinationDef.flush();
                        destinationDef.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // Creating the singleton here parses the freshly copied file on this thread. It
            // happens only when seeding ran, so otherwise the first getInstance elsewhere loads
            // it.
            UrlJSONUtil.getInstance();
            long endTime = System.currentTimeMillis() - beginTime;
            // The logged cost covers the copy plus the first parse.
            Log.d("url_replace", "async urlreplace start cost " + endTime + " ms");
        }
    }
}
