/*
 * Highlights the VC label that a popup belongs to. Just before the popup shows, it takes the label
 * last stored in the VCEvent and sets that label's back-select flag; a cancel clears the flag
 * again.
 */
package com.zenrero.viewlayer.win.trailwin;

import com.welveza.trail.VCLabel;

import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

public class VCBorderEvent
    implements PopupMenuListener {
  private VCEvent vcEvent = null;
  private VCLabel vcComponent = null;

  public VCBorderEvent(VCEvent vcEvent) {
    this.vcEvent = vcEvent;
  }

  public void popupMenuCanceled(PopupMenuEvent event) {
    vcComponent.setBackSelect(false);
  }

  public void popupMenuWillBecomeInvisible(PopupMenuEvent event) {
  }

  public void popupMenuWillBecomeVisible(PopupMenuEvent event) {
    if (vcEvent != null) {
      vcComponent = vcEvent.getLabel();
    }
    else {
      vcComponent = this.vcEvent.getLabel();
    }
    vcComponent.setBackSelect(true);
  }

}
