/*
 * On first run, copies the bundled QA_URL.cfg asset to both the working and default config paths.
 * It then builds the UrlJSONUtil singleton so that its cache is read from the new copy, and logs
 * how long this took. If either file already exists, the run does nothing, not even the timing
 * log.
 */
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
    /**
     * Source of the bundled QA_URL.cfg; used only inside run.
     */
    private AssetManager assetManager;

    public UrlRunnable(AssetManager assetManager) {
        this.assetManager = assetManager;
    }

    @Override
    public void run() {
        long beginTime = System.currentTimeMillis();
        File destinationFile = new File(FunctionPoint.path);
        File destinationFileDef = new File(FunctionPoint.defaultPath);
        // Runs only when both files are absent; if just one exists, nothing is copied and the
        // singleton is not touched here.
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
                source = assetManager.open("QA_URL.cfg");
                // Reads the asset into a single buffer sized by available(), then writes the same
                // bytes to both files so they start identical.
                byte[] buffer = new byte[source.available()];
                source.read(buffer);
                destination = new FileOutputStream(destinationFile);
                destinationDef = new FileOutputStream(destinationFileDef);
                destination.write(buffer);
                destinationDef.write(buffer);
            } catch (Exception e) {
                // Any failure is only logged; the files may then be left empty or partly written,
                // and the singleton is still created below.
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
            // Forces the singleton, and so readFile, to load right after the copy; if getInstance
            // ran earlier, its cache stays as it was first loaded.
            UrlJSONUtil.getInstance();
            long cost = System.currentTimeMillis() - beginTime;
            Log.d("url_replace", "async urlreplace start cost " + cost + " ms");
        }
    }
}
