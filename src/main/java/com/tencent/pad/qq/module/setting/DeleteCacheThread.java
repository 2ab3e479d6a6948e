/*
 * Background thread that deletes the FileCache.FULL_CACHE_DIR directory through
 * Tools.deleteDirectory when it is started.
 */
package com.tencent.pad.qq.module.setting;

import com.tencent.pad.qq.module.qzone.qzone.datamodel.cache.FileCache;
import com.tencent.padqq.utils.Tools;

class DeleteCacheThread extends Thread
{
  final DeleteCacheDialogListener owner;

  DeleteCacheThread(DeleteCacheDialogListener owner, String name)
  {
    super(name);
    this.owner = owner;
  }

  @Override
  public void run()
  {
    Tools.deleteDirectory(FileCache.FULL_CACHE_DIR);
  }
}
