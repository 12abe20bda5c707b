/*
 * Copies the search box text into SearchActivity.keyword after every edit, so the field holds the
 * latest input without anyone reading the EditText.
 */
package app.note.core.ui.watcher;

import android.text.Editable;
import android.text.TextWatcher;

import com.norneto.bluenotebook.view.activity.SearchActivity;

/**
 * 搜索框输入监听：把输入内容写入 SearchActivity.keyword
 */
public class SearchTextWatcher implements TextWatcher {

    public SearchActivity activity;

    public SearchTextWatcher(SearchActivity activity) {
        this.activity = activity;
    }

    /**
     * The two earlier callbacks do nothing; only the finished text matters.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void afterTextChanged(Editable s) {
        // This runs for setText and clearing too, so keyword becomes an empty string when the box
        // is emptied.
        activity.keyword = s.toString();
    }
}
