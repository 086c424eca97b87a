package o0;

public final class a_2 {
    /**
     * Same value as the androidx.savedstate resource id of the same name.
     */
    public static final int view_tree_saved_state_registry_owner = androidx.savedstate.R.id.view_tree_saved_state_registry_owner;
}
