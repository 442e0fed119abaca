/*
 * Runs the URL-replacement setup against the app's assets, then checks three things. A function
 * point with no selected entry returns the caller's url. A selected entry placed first replaces
 * that url. Setting the cached list rewrites the file with the new entry ahead of the earlier
 * ones.
 */
package com.baidu.platform.comapi.urlreplace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UrlJSONUtilTest {

    @Test
    public void selectedUrlReplacesDefaultKeepsOriginalAndSetRewritesTheFile() throws Exception {
        File file = new File(FunctionPoint.path);
        File defaultFile = new File(FunctionPoint.defaultPath);
        File folder = file.getParentFile();
        boolean madeFolder = folder.mkdirs();
        // Both files are removed first so UrlRunnable starts from its assets rather than from a
        // file an earlier run left behind.
        file.delete();
        defaultFile.delete();
        try {
            new UrlRunnable(RuntimeEnvironment.getApplication().getAssets()).run();
            UrlJSONUtil util = UrlJSONUtil.getInstance();
            assertEquals("https://origin.test/ugc", util.getReplacedUrl(FunctionPoint.getUGCUrl, "https://origin.test/ugc"));

            UrlNode qa = new UrlNode();
            qa.url = "http://127.0.0.1:8090/ugc";
            qa.selected = true;
            UrlModel model = new UrlModel();
            model.functionPoint = FunctionPoint.getUGCUrl;
            model.setUrls(Collections.singletonList(qa));
            List<UrlModel> list = new ArrayList<UrlModel>();
            list.add(model);
            list.addAll(util.getCachedUrlList());
            util.setCachedUrlList(list);

            // The lookup key is trimmed and matched without regard to case, so " getugcurl " finds
            // getUGCUrl.
            assertEquals(qa.url, util.getReplacedUrl(" getugcurl ", "https://origin.test/ugc"));
            // The file is read back as GBK, the charset the test expects it to be written in.
            String text = new String(Files.readAllBytes(file.toPath()), Charset.forName("GBK"));
            assertTrue(text, text.startsWith("[{\"functionPoint\":\"getUGCUrl\"") && text.contains("127.0.0.1:8090")
                    && text.contains("{\"functionPoint\":\"getScheme\""));
        } finally {
            file.delete();
            defaultFile.delete();
            // The folder is removed only if this test made it.
            if (madeFolder) {
                folder.delete();
            }
        }
    }
}
