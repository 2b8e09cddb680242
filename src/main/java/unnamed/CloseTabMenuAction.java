/*
 * Builds the chat popup menu: an UpdateAction entry appears only while tabForm's openTabs is
 * nonzero, and a RefreshAction entry is always added, then the list goes to popupMenu.show with 0.
 */
package unnamed;

import java.util.Vector;
import main.Game;

final class CloseTabMenuAction implements ActionListener {
    private final ChatManager tabForm;
    
    CloseTabMenuAction(ChatManager tabForm) {
        this.tabForm = tabForm;
    }

    public final void perform() {
        Vector listMenuItem = new Vector();
        if (tabForm.openTabs != 0) {
            listMenuItem.addElement(new MenuItem("Đóng tab", new UpdateAction(this)));
        }

        listMenuItem.addElement(new MenuItem("Đóng", new RefreshAction(this)));
        Game.popupMenu.show(listMenuItem, 0);
    }
	/**
	 * Static accessor for the wrapped chat manager; the entry actions built above receive this
	 * object, not the manager itself.
	 */
	static ChatManager getTabForm(CloseTabMenuAction action){
		return action.tabForm;

	}
}
