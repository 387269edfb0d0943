// Stand-in for B4A's HttpUtils2 service, written for this app: it runs each job's GET off the
// main thread and calls JobDone(job) of the job's target module on the main looper.
package anywheresoftware.b4a.samples.httputils2;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class httputils2service {
    private static final ExecutorService pool = Executors.newCachedThreadPool();

    static void _submitjob(httpjob job, String link) {
        Handler main = new Handler(Looper.getMainLooper());
        pool.execute(() -> {
            String body = null;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(link).openConnection();
                if (connection.getResponseCode() / 100 == 2) {
                    try (InputStream in = connection.getInputStream()) {
                        body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                    }
                }
            } catch (IOException e) {
                body = null;
            }
            String answer = body;
            main.post(() -> _completejob(job, answer));
        });
    }

    /** A failed request (no answer, or not 2xx) completes with _success false. */
    static void _completejob(httpjob job, String body) {
        job._success = body != null;
        job.body = body == null ? "" : body;
        // The target must be a module class with a static _jobdone here, while B4A's HttpUtils2
        // calls JobDone on the job's target through CallSubDelayed.
        try {
            ((Class<?>) job._target).getMethod("_jobdone", httpjob.class).invoke(null, job);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }
}
