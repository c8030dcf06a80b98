/*
 * Task that logs an entry and then starts a version update with the log text, download URL and
 * force flag read from the bean when it runs.
 */
package com.evvavio.sdk.plugin;

import com.evvavio.sdk.YHLogger;
import com.evvavio.sdk.bean.PJVersionUpdateBean;

final class UpdateRunnable
  implements Runnable
{
  private final PJVersionUpdateBean updateBean;

  UpdateRunnable(PJVersionUpdateBean updateBean)
  {
    this.updateBean = updateBean;
  }

  public final void run()
  {
	  YHLogger.getInstance().setTesting(4086, 3, "-----------执行升级-----------");
    PJVersionUpdate.startUpdate(this.updateBean.getUpdateLog(), this.updateBean.getDownloadUrl(), this.updateBean.getIsForce());
  }
}
