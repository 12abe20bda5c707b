/*
 * Callback set reporting a named operation (select, delete, rename, move, copy, share) with an int
 * p.
 */
package app.status;

/** 定义一个接收状态，在这里编写接收方法的定义 */
public interface StatusListener {
    void onSelected(String name,int p);

    void onDeleted(String name,int p);

    void onRenamed(String name,int p);

    void onMoved(String name,int p);

    void onCopied(String name,int p);

    void onShared(String name,int p);
}
