/*
 * Window contract for disposal, a module-up flag and an iconified query.
 */
package com.zenrero.viewlayer.win;

public interface IWin
{
   public void disposeWin();
   public void isWinModuleUp(boolean isup);
   public boolean isIconified();
}
