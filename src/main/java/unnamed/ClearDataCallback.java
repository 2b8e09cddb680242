package unnamed;

/**
 * Callback clear data and resume game
 */
final class ClearDataCallback implements ActionListener {
    private final ConfirmExitAction owner;

    ClearDataCallback(ConfirmExitAction action) {
        this.owner = action;
    }

    public final void execute() {
        GardenScreen.resumeGame();
        GameData.release(GameData.getInstance().cacheGrid);
        GameData.release(GameData.getInstance().cacheItems);
        GameData.release(GameData.getInstance().cacheFriends);
        GameData.getInstance().cacheGrid = null;
        GameData.getInstance().cacheItems = null;
        GameData.getInstance().cacheFriends = null;
    }
}
