/*
 * Refreshes, once a second, a list of download tasks and finished downloads. The task records come
 * from FileDownloader's own SQLite file, and the status and byte counts of a task the running
 * FileDownloader knows replace the stored ones. onResume posts the refresh Runnable, which calls
 * showTasks and then reposts itself every 1000 ms until onPause removes it, so the list only
 * updates while the screen is in front. showTasks rebuilds the shared rows list and notifies the
 * adapter built on it in onCreate. The set of task paths keeps a file that still has a task record
 * from being listed twice.
 */
package com.downloader;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.Formatter;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.database.SqliteDatabaseImpl;
import com.liulishuo.filedownloader.model.FileDownloadModel;
import com.liulishuo.filedownloader.model.FileDownloadStatus;
import com.veltera.im.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 下载任务：FileDownloader 未完成的任务和进度，以及下载目录里已下载完的文件，每秒刷新
 */
public class TasksDownLoaderActivity extends Activity {

    // The database FileDownloader keeps its unfinished tasks in.
    private static final String DATABASE_NAME = "filedownloader.db";

    private ImageView back;
    private ListView listView;
    private TextView emptyView;
    /**
     * Backing list of the adapter; showTasks clears and refills this same list, so the adapter
     * never has to be replaced.
     */
    private final List<String> rows = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    /**
     * Created with no Looper argument while the activity is constructed on the main thread, so
     * refresh runs there and may touch views.
     */
    private final Handler handler = new Handler();
    private final Runnable refresh = new Runnable() {
        @Override
        public void run() {
            showTasks();
            // Reposting after each pass turns the single post in onResume into a refresh every
            // second; removeCallbacks in onPause ends the chain.
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tasks_down_loader);
        back = findViewById(R.id.back);
        listView = findViewById(R.id.task_list);
        emptyView = findViewById(R.id.task_empty);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Set up here, before onResume starts the first refresh that queries
        // FileDownloader.getImpl().
        FileDownloader.setup(getApplicationContext());
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows);
        listView.setAdapter(adapter);
        // The empty view shows whenever rows holds nothing, for example before any download
        // exists.
        listView.setEmptyView(emptyView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Posted rather than called directly, so the first refresh runs on the next pass of the
        // main loop and starts the repeating chain.
        handler.post(refresh);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the chain, so no refresh or database read happens while the screen is paused.
        handler.removeCallbacks(refresh);
    }

    private void showTasks() {
        // Cleared first, so each call shows a fresh snapshot and never duplicates the rows of the
        // previous second.
        rows.clear();
        Set<String> unfinished = new HashSet<>();
        File database = getDatabasePath(DATABASE_NAME);
        // When the file is missing, the query is skipped and only the folder listing below is
        // shown.
        if (database.exists()) {
            SQLiteDatabase db = null;
            Cursor cursor = null;
            try {
                // Opened read-only, so this screen only reads FileDownloader's records and never
                // changes them.
                db = SQLiteDatabase.openDatabase(database.getPath(), null, SQLiteDatabase.OPEN_READONLY);
                // The order of this projection fixes the column indexes read below: 0 id, 1 path,
                // 2 status, 3 bytes so far, 4 total bytes.
                cursor = db.query(SqliteDatabaseImpl.TABLE_NAME, new String[]{FileDownloadModel.ID, FileDownloadModel.PATH,
                        FileDownloadModel.STATUS, FileDownloadModel.SOFAR, FileDownloadModel.TOTAL}, null, null, null, null, null);
                while (cursor.moveToNext()) {
                    int id = cursor.getInt(0);
                    String path = cursor.getString(1);
                    // A task running in this process has fresher figures than its record.
                    byte status = FileDownloader.getImpl().getStatus(id, path);
                    // When the running downloader gives INVALID_STATUS for this id and path, the
                    // status byte stored in the record is used instead.
                    if (status == FileDownloadStatus.INVALID_STATUS) {
                        status = (byte) cursor.getInt(2);
                    }
                    // The larger of the stored and live counts is kept, so fresher live progress
                    // wins, and a zero from a task not running here doesn't hide stored progress.
                    long soFar = Math.max(cursor.getLong(3), FileDownloader.getImpl().getSoFar(id));
                    long total = Math.max(cursor.getLong(4), FileDownloader.getImpl().getTotal(id));
                    unfinished.add(path);
                    // Example: soFar 512000 and total 2048000 give 512000*100/2048000 = 25%; with
                    // a total of 0 the percent part is left out, which also avoids dividing by
                    // zero.
                    rows.add(new File(path).getName() + "\n" + size(soFar) + " / " + size(total)
                            + (total > 0 ? "  " + (soFar * 100 / total) + "%" : "") + "  " + statusText(status));
                }
            } catch (Exception e) {
                // Any failure ends the database part of this refresh; rows added before it stay
                // and the folder listing still runs.
                e.printStackTrace();
            } finally {
                // Closed in finally, so a refresh that runs every second releases the cursor and
                // database even after an error.
                if (cursor != null) {
                    cursor.close();
                }
                if (db != null) {
                    db.close();
                }
            }
        }
        // The pages download into getExternalFilesDir(null)/download/.
        File[] files = new File(getExternalFilesDir(null), "download").listFiles();
        // listFiles gives null when the folder doesn't exist or can't be read, and then no
        // finished files are added.
        if (files != null) {
            for (File file : files) {
                // Skips .temp files and any file whose path string equals a task record's path
                // exactly, since that file was already listed with its progress.
                if (file.isFile() && !file.getName().endsWith(".temp") && !unfinished.contains(file.getPath())) {
                    rows.add(file.getName() + "\n" + size(file.length()) + "  已完成");
                }
            }
        }
        // One notification after all rows are in, so the list redraws once per refresh.
        adapter.notifyDataSetChanged();
    }

    private String size(long bytes) {
        // Formats the byte count in the units and locale of this context.
        return Formatter.formatFileSize(this, bytes);
    }

    /**
     * Checked in this order: completed, paused, error, then any status isIng accepts; a status
     * matched by none of these, including INVALID_STATUS, shows as waiting.
     */
    private static String statusText(byte status) {
        if (status == FileDownloadStatus.completed) {
            return "已完成";
        } else if (status == FileDownloadStatus.paused) {
            return "已暂停";
        } else if (status == FileDownloadStatus.error) {
            return "下载失败";
        } else if (FileDownloadStatus.isIng(status)) {
            return "下载中";
        }
        return "等待中";
    }
}
