/*
 * Resumes the garden, then empties the cached search results, diary and friend lists and sets each
 * to null.
 */
package unnamed;

/**
 * Callback clear data and resume game
 */
final class ClearDataCallback implements ActionListener {
    private final ConfirmExitAction owner;

    ClearDataCallback(ConfirmExitAction action) {
        this.owner = action;
    }

    public final void perform() {
        GardenScreen.resumeGame();
        GameData.clearVector(GameData.getInstance().searchResults);
        GameData.clearVector(GameData.getInstance().diary);
        GameData.clearVector(GameData.getInstance().friends);
        // Once emptied, the lists are discarded, so later code sees null rather than an empty
        // list.
        GameData.getInstance().searchResults = null;
        GameData.getInstance().diary = null;
        GameData.getInstance().friends = null;
    }
}
