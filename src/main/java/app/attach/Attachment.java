/*
 * Empty class used as the item type in AttachmentListener.onAttach.
 */
package app.attach;

public class Attachment {

}
