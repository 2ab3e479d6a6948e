/*
 * Runs the browser engine's DownloadManager against a local HTTP server started once for the class
 * on port 80. A PadMiniEngine is built on a plain activity, and the manager is taken from
 * AppEngine. Each download is awaited with waitFor before its status, its file and the downloaded
 * list are checked. Counts are compared against a baseline read before the test.
 */
package com.tencent.padbrowser.engine.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.Cursor;
import android.os.Looper;

import com.tencent.padbrowser.PadMiniEngine;
import com.tencent.padbrowser.engine.AppEngine;
import com.tencent.padbrowser.engine.task.DownloadTask;
import com.tencent.padbrowser.engine.task.Task;

import java.io.File;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.http.StandInHttpServer;

/**
 * The error paths of the browser's downloads: a file the server does not have fails and stays
 * among the unfinished downloads; deleting a finished one with its file removes both.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = android.app.Application.class, qualifiers = "w1280dp-h800dp-land-mdpi")
public class DownloadManagerTest {

    private static StandInHttpServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new StandInHttpServer(80);
        server.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * Polls up to 200 times at 50 ms each, about 10 seconds, while the task is created or running.
     * It then runs the main looper, so callbacks posted as the task ends are done before the
     * checks.
     */
    private static void waitFor(DownloadTask task) throws Exception {
        for (int i = 0; i < 200 && (task.getStatus() == Task.TASK_STATUS_CREATED || task.isRunning()); i++) {
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int downloadedCount(DownloadManager manager) {
        // The cursor is closed in finally, so counting leaves nothing open even if getCount
        // throws.
        Cursor c = manager.getDownloadedList();
        try {
            return c.getCount();
        } finally {
            c.close();
        }
    }

    @Test
    public void aMissingFileFailsAndADeletedDownloadTakesItsFile() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The engine is built but not kept, and the manager is then taken from
        // AppEngine.getInstance().
        new PadMiniEngine(activity);
        DownloadManager manager = AppEngine.getInstance().getDownloadManager();
        // the engine is one per process: an earlier test in this JVM may have left downloads
        int before = downloadedCount(manager);

        // This task has no disposition and a length of -1, for a file the server does not have.
        DownloadTask missing = manager.addTask("http://browser-download.example/files/none.txt", null, "text/plain", -1);
        waitFor(missing);
        assertEquals(Task.TASK_STATUS_FAILED, missing.getStatus());
        // A failed task stays in the not-completed list and adds nothing to the downloaded list.
        assertTrue(manager.getNotCompletedTaskList().contains(missing));
        assertEquals(before, downloadedCount(manager));

        // This task names notes.txt in its disposition and gives a length of 1750 bytes. The saved
        // file must have exactly that size, and the task must move to the downloaded list.
        DownloadTask notes = manager.addTask("http://browser-download.example/files/notes.txt",
                "attachment; filename=\"notes.txt\"", "text/plain", 1750);
        waitFor(notes);
        File file = new File(notes.getFileFolderPath(), notes.getFileName());
        assertEquals(1750, file.length());
        assertEquals(before + 1, downloadedCount(manager));
        assertFalse(manager.getNotCompletedTaskList().contains(notes));

        // Passing true deletes the file along with the record, so both the file and the list entry
        // are gone.
        assertTrue(manager.deleteTask(notes.getTaskId(), true));
        assertFalse(file.exists());
        assertEquals(before, downloadedCount(manager));
    }
}
