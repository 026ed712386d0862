package app.woodcutting.tasks;

public enum TreeType {
    OAK("Oak"),
    WILLOW("Willow"),
    TEAK("Teak"),
    MAPLE("Maple"),
    MAHOGANY("Mahogany"),
    YEW("Yew"),
    MAGIC("Magic"),
    REDWOOD("Redwood");

    // What the tree's objects start with and its logs contain
    private final String treeName;

    TreeType(String treeName) {
        this.treeName = treeName;
    }

    public String getTreeName() {
        return treeName;
    }

    /**
     * Same as getTreeName. The enum's name() gives the constant, such as OAK, not this value.
     */
    public String getName() {
        return getTreeName();
    }
}
