/*
 * Single callback reporting an action on an Item at an int position.
 */
package app.listener;

public interface ItemActionListener {
    void onAction(Item item, int position);
}
