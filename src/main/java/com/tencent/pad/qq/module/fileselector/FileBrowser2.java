/*
 * Opens in the folder given by "default_path", or in external storage when that extra is missing
 * or is not a directory. It shows "tip_msg" if given. Each tap either opens a folder, moves up
 * through the ".." row, or ends the activity with the chosen file's absolute path. The list view
 * draws from the names list, and showDir refills that list for each folder.
 */
package com.tencent.pad.qq.module.fileselector;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.pad.qq.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Picks a file for SendFileActivityExtends (requests 100000 and 100001). It starts in the
 * "default_path" extra (or the storage root), shows the "tip_msg" extra, lets the user walk the
 * folders and returns the chosen file as the "select_path" extra with RESULT_OK.
 */
public class FileBrowser2 extends Activity implements AdapterView.OnItemClickListener
{
  public static final String EXTRA_DEFAULT_PATH = "default_path";
  public static final String EXTRA_TIP_MSG = "tip_msg";
  public static final String EXTRA_SELECT_PATH = "select_path";
  /**
   * Row label that stands for the parent folder, so it is checked before any lookup on disk.
   */
  private static final String PARENT = "..";

  /**
   * Folder being shown; tapped names resolve against it.
   */
  private File currentDir;
  /**
   * Backing list of the adapter, so showDir changes it in place and then calls
   * notifyDataSetChanged.
   */
  private final List<String> names = new ArrayList<String>();
  private ArrayAdapter<String> adapter;
  private TextView pathView;

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.file_browser);
    // The tip text is optional; without it the layout keeps its own text.
    String tip = getIntent().getStringExtra(EXTRA_TIP_MSG);
    if (tip != null)
      ((TextView) findViewById(R.id.file_browser_tip)).setText(tip);
    this.pathView = (TextView) findViewById(R.id.file_browser_path);
    ListView list = (ListView) findViewById(R.id.file_browser_list);
    this.adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, this.names);
    list.setAdapter(this.adapter);
    list.setOnItemClickListener(this);
    findViewById(R.id.file_browser_cancel).setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View v)
      {
        setResult(RESULT_CANCELED);
        finish();
      }
    });
    String start = getIntent().getStringExtra(EXTRA_DEFAULT_PATH);
    File dir = start != null ? new File(start) : null;
    // A missing extra and a path that is a file or does not exist both fall back to the storage
    // root.
    if ((dir == null) || !dir.isDirectory())
      dir = Environment.getExternalStorageDirectory();
    showDir(dir);
  }

  /**
   * Folders first, each group by name; the parent entry comes first below the root.
   */
  private void showDir(File dir)
  {
    this.currentDir = dir;
    this.pathView.setText(dir.getAbsolutePath());
    this.names.clear();
    // A root folder has no parent, so it gets no ".." row and can't be left upward.
    if (dir.getParentFile() != null)
      this.names.add(PARENT);
    // listFiles gives null for a folder that can't be read, and then only the ".." row is listed.
    File[] files = dir.listFiles();
    if (files != null)
    {
      List<String> dirs = new ArrayList<String>();
      List<String> plain = new ArrayList<String>();
      for (File f : files)
      {
        if (f.isHidden())
          continue;
        // A trailing "/" marks folders in the list; onItemClick strips it again before building
        // the File.
        if (f.isDirectory())
          dirs.add(f.getName() + "/");
        else
          plain.add(f.getName());
      }
      String[] d = dirs.toArray(new String[0]);
      String[] p = plain.toArray(new String[0]);
      // Sorting ignores case, so "b.txt" comes before "C.txt".
      Arrays.sort(d, String.CASE_INSENSITIVE_ORDER);
      Arrays.sort(p, String.CASE_INSENSITIVE_ORDER);
      this.names.addAll(Arrays.asList(d));
      this.names.addAll(Arrays.asList(p));
    }
    this.adapter.notifyDataSetChanged();
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    // Position indexes the same list the adapter shows, ".." included.
    String name = this.names.get(position);
    if (PARENT.equals(name))
    {
      showDir(this.currentDir.getParentFile());
      return;
    }
    // "docs/" becomes "docs" so the File names the real folder.
    File f = new File(this.currentDir, name.endsWith("/") ? name.substring(0, name.length() - 1) : name);
    if (f.isDirectory())
    {
      showDir(f);
    }
    else
    {
      // Only a plain file ends the activity; folders are opened instead.
      setResult(RESULT_OK, new Intent().putExtra(EXTRA_SELECT_PATH, f.getAbsolutePath()));
      finish();
    }
  }
}
