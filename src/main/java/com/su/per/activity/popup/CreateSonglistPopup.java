/*
 * Shows a centered dialog with a name field that either creates a new song list or renames one,
 * depending on editingSonglist. setEditingSonglist fills the field, sets the OK colour and shows
 * the popup, so callers open the dialog through it. While the user types, a watcher makes the OK
 * text bright when the field has text and dim when it is empty. Tapping OK sends the text to the
 * presenter, whose onSongListCreated or onSongListRenamed callback closes the dialog.
 */
package com.su.per.activity.popup;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.music.per.SongListEditPresenter;
import com.music.per.SongListEditView;
import com.su.per.base.BasePopup;
import com.su.per.bean.greendao.SongListEntity;
import com.supermusic.free.music.download.music.free.R;

public class CreateSonglistPopup extends BasePopup<SongListEditPresenter> implements SongListEditView {
    @BindView(R.id.ib)
    public EditText mEtName;
    @BindView(R.id.a1y)
    public TextView mTvOk;
    public Callback resultCallback;
    /**
     * Null means create mode, and any other value means rename mode for that list.
     */
    public SongListEntity editingSonglist;

    @Override
    public int getLayoutId() {
        return R.layout.gk;
    }

    @Override
    public void initData() {

    }

  @Override public void onSongListCreated(SongListEntity songListEntity) {
        dismiss();
    }

    @Override
    public void setupPopupView(View alertView) {
        mEtName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Only the colour reacts to the text; the OK click does not check the length, so
                // an empty name still reaches the presenter.
                if (s.length() > 0) {
                    mTvOk.setTextColor(ContextCompat.getColor(getActivity(), R.color.white_100));
                } else {
                    mTvOk.setTextColor(ContextCompat.getColor(getActivity(), R.color.white_20));
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * This closes the dialog the same way onSongListCreated does.
     */
    @Override
    public void onSongListRenamed(SongListEntity songListEntity) {
        dismiss();
    }

    public interface Callback {

    }


    public void setCallback(Callback resultCallback) {
        this.resultCallback = resultCallback;
    }

    @Override
    public void initView() {
        component.inject(this);
    }


    /**
     * R.id.a13 only closes the dialog; R.id.a1y sends the typed name to the presenter and leaves
     * closing to the presenter's callback.
     */
    @OnClick({R.id.a13, R.id.a1y})
    public void clickView(View v) {
        switch (v.getId()) {
            case R.id.a13:
                dismiss();
                break;
            case R.id.a1y:
                if (this.editingSonglist == null)
                    presenter.createSongList(mEtName.getText().toString());
                else {
                    presenter.renameSongList(editingSonglist,mEtName.getText().toString());
                }
                break;
        }
    }

    /**
     * setText also fires the watcher, so the colour is set twice with the same result. For
     * example, a list named "Rock" gives "Rock" in the field and the white_100 colour, while null
     * gives an empty field and white_20.
     */
    public void setEditingSonglist(SongListEntity editingSonglist) {
        this.editingSonglist = editingSonglist;
        if (editingSonglist != null) {
            mEtName.setText(editingSonglist.getName());
            mTvOk.setTextColor(ContextCompat.getColor(getActivity(), R.color.white_100));
        } else {
            mEtName.setText("");
            mTvOk.setTextColor(ContextCompat.getColor(getActivity(), R.color.white_20));
        }
        showPopupWindow();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public CreateSonglistPopup(Context context) {
        super(context);
        // Centers the dialog and asks the base popup to raise the keyboard for the name field when
        // it shows.
        setPopupGravity(Gravity.CENTER);
        setAutoShowInputMethod(mEtName,true);
    }
}
