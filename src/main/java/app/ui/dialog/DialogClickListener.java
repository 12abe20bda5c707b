/*
 * Two callbacks the dialogs call: onCancel for the declining button, onConfirm for the accepting
 * one.
 */
package app.ui.dialog;

/**
 * 自定义对话框公共点击事件接口
 */
public interface DialogClickListener
{
    void onCancel();
    void onConfirm();
}
