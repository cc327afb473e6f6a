package com.zenrero.viewlayer.tools;

/**
 * This class holds information about action to be done and affected view.
 */

public class ExitViewOperation extends PreDisplayedViewOperation {

	// Member variables ///////////////////////////////////////////////////////
	private boolean isUserChangedView = false;
	private boolean isNeedToExit = true; // cleared to keep the view instead
											// of exiting it

	// / Constructors ////////////////////////////////////////////////////////
	public ExitViewOperation(boolean isUserChangedView) {
		super();
		this.isUserChangedView = isUserChangedView;
	}

	// / Get/Set ////////////////////////////////////////////////////////////
	public void setUserChangedView(boolean isUserChangedView) {
		this.isUserChangedView = isUserChangedView;
	}

	public boolean isUserChangedView() {
		return isUserChangedView;
	}

	public void setNeedToExit(boolean isExit) {
		isNeedToExit = isExit;
	}

	public boolean getNeedToExit() {
		return isNeedToExit;
	}

	// / Methods /////////////////////////////////////////////////////////////
	public void add(ExitViewOperation op) {
		// Merging ORs the user-changed flag, so a single user change marks the whole merge. A null
		// operation is ignored, and isNeedToExit is not merged.
		if (op == null)
			return;

		isUserChangedView = isUserChangedView || op.isUserChangedView();

		super.add(op);
	}
}
