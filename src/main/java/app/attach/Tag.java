/*
 * Empty class used as the item type in AttachmentListener.onTag.
 */
package app.attach;

public class Tag {

}
