/*
 * Empty class used as the item type in ItemActionListener.onAction.
 */
package app.listener;

public class Item {

}
