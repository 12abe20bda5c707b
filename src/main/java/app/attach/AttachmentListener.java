/*
 * Callback pair reporting a Tag or an Attachment together with its int position.
 */
package app.attach;

public interface AttachmentListener {
    void onTag(Tag item, int position);

    void onAttach(Attachment item, int position);
}
