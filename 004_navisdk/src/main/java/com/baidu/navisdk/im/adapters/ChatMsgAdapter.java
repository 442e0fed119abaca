/*
 * Adapts a message list, owned and changed by the caller, into rows built in code. Each row is a
 * vertical layout with a content bubble and a status line, and its Holder is kept in the view tag.
 * getView reuses a convert view or builds a new row, then bind fills it for a position and records
 * that position in the Holder. The click handlers and the playback callbacks read that position
 * later. Audio rows show a playing label for the message whose time is stored in playingMsgTime.
 */
package com.baidu.navisdk.im.adapters;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.android.imsdk.chatmessage.messages.ChatMsg;
import com.baidu.android.imsdk.chatmessage.messages.ImageMsg;
import com.baidu.android.imsdk.chatmessage.messages.SignleGraphicTextMsg;
import com.baidu.navisdk.embed.R;
import com.baidu.navisdk.im.common.ImConfig;
import com.baidu.navisdk.im.ui.callback.FragmentCallback;

import java.util.List;

/**
 * One row per message of the list it is given: the text (or what the message is) in a bubble,
 * the user's own on the right, and the send status under it. A tap opens the message, or resends
 * the user's own failed message; a long press asks to delete it.
 */
public class ChatMsgAdapter extends BaseAdapter {

    /**
     * Callbacks for tapping and long-pressing a row; this adapter always passes autoOpen as true.
     */
    public interface ItemClickListener {
        void onItemClick(View view, int position, boolean autoOpen);

        void onDeleteRequested(int position);
    }

    /**
     * Receives the user's own failed message when its row is tapped.
     */
    public interface ResendListener {
        void onResend(ChatMsg msg);
    }

    public interface SendListener {
        void onSend(ChatMsg msg);
    }

    /**
     * The views of one row plus the position it was last bound to. Handlers read the position when
     * the event fires, so a reused row reports its current message.
     */
    private static class Holder {
        TextView content;
        TextView status;
        int position;
    }

    private final Context context;
    private final List<ChatMsg> msgList;
    private final ItemClickListener itemClickListener;
    private final ResendListener resendListener;
    /** The msgTime of the audio message playing, or null. */
    private Long playingMsgTime;

    /**
     * The screen that sends new messages (sendListener) and hosts the list (callback) is given
     * too; rows send nothing new themselves.
     */
    public ChatMsgAdapter(Context context, List<ChatMsg> msgList, ItemClickListener itemClickListener,
            ResendListener resendListener, SendListener sendListener, FragmentCallback callback) {
        this.context = context;
        this.msgList = msgList;
        this.itemClickListener = itemClickListener;
        this.resendListener = resendListener;
    }

    @Override
    public int getCount() {
        return msgList.size();
    }

    @Override
    public Object getItem(int position) {
        return msgList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids do not stay with a message when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A convert view is taken to be a row from newRow, since bind casts its tag to Holder.
        View row = convertView != null ? convertView : newRow();
        bind(row, position);
        return row;
    }

    /** Redraws the row view of the message at position (a view that is no row is left alone). */
    public void refreshItemView(View view, int position) {
        if (view != null && view.getTag() instanceof Holder && position >= 0 && position < msgList.size()) {
            bind(view, position);
        }
    }

    /**
     * Marks this row's message as playing by its msgTime and redraws the row. A view without a
     * Holder, or a position past the list end, does nothing.
     */
    public void onPlayStarted(Object view) {
        Holder holder = holderOf(view);
        if (holder != null && holder.position < msgList.size()) {
            playingMsgTime = msgList.get(holder.position).getMsgTime();
            bind((View) view, holder.position);
        }
    }

    public void onPlayStopped(Object view) {
        // Cleared first, so playback stops being shown even when the view can no longer be
        // redrawn.
        playingMsgTime = null;
        Holder holder = holderOf(view);
        if (holder != null && holder.position < msgList.size()) {
            bind((View) view, holder.position);
        }
    }

    private static Holder holderOf(Object view) {
        if (view instanceof View && ((View) view).getTag() instanceof Holder) {
            return (Holder) ((View) view).getTag();
        }
        return null;
    }

    private View newRow() {
        // 8 dp converted to pixels by the screen density, e.g. 16 px at density 2; the row's top
        // and bottom take half of it.
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setPadding(pad, pad / 2, pad, pad / 2);
        final Holder holder = new Holder();
        holder.content = new TextView(context);
        holder.content.setPadding(pad, pad, pad, pad);
        holder.content.setTextSize(16);
        holder.content.setTextColor(context.getResources().getColor(R.color.bd_im_chat_text));
        holder.status = new TextView(context);
        holder.status.setTextSize(12);
        row.addView(holder.content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        row.addView(holder.status, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        row.setTag(holder);
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list may have shrunk since the row was bound, so a position past its end is
                // ignored.
                if (holder.position >= msgList.size()) {
                    return;
                }
                ChatMsg msg = msgList.get(holder.position);
                // Status 2 is shown as failed in bind; the user's own failed message goes to
                // resend instead of being opened.
                if (msg.getStatus() == 2 && msg.getFromUser() == ImConfig.currentUid) {
                    resendListener.onResend(msg);
                } else {
                    itemClickListener.onItemClick(v, holder.position, true);
                }
            }
        });
        row.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                itemClickListener.onDeleteRequested(holder.position);
                // Returning true consumes the long press, so no click follows it.
                return true;
            }
        });
        return row;
    }

    private void bind(View row, int position) {
        Holder holder = (Holder) row.getTag();
        holder.position = position;
        ChatMsg msg = msgList.get(position);
        boolean own = msg.getFromUser() == ImConfig.currentUid;
        ((LinearLayout) row).setGravity(own ? Gravity.END : Gravity.START);
        // Own messages align to the end and take the self bubble colour; others align to the
        // start.
        holder.content.setBackgroundResource(own ? R.color.bd_im_chat_bubble_self : R.color.bd_im_chat_bubble_other);
        holder.content.setText(textOf(msg));
        // Status 1 shows sending and 2 shows failed (send failed for own messages, load failed for
        // others). Any other status hides the line with GONE, so it takes no space.
        switch (msg.getStatus()) {
            case 1:
                holder.status.setVisibility(View.VISIBLE);
                holder.status.setTextColor(context.getResources().getColor(R.color.bd_im_chat_status_sending));
                holder.status.setText(R.string.bd_im_msg_sending);
                break;
            case 2:
                holder.status.setVisibility(View.VISIBLE);
                holder.status.setTextColor(context.getResources().getColor(R.color.bd_im_chat_status_failed));
                holder.status.setText(own ? R.string.bd_im_msg_send_failed : R.string.bd_im_msg_load_failed);
                break;
            default:
                holder.status.setVisibility(View.GONE);
                break;
        }
    }

    private String textOf(ChatMsg msg) {
        switch (msg.getMsgType()) {
            case 0:
                return msg.getMsgContent();
            case 1:
                // The image label gets its progress only strictly between 0 and 100: 45 gives the
                // label plus 45%, while 0 and 100 show the label alone.
                int progress = ((ImageMsg) msg).getProgress();
                String image = context.getString(R.string.bd_im_msg_image);
                return progress > 0 && progress < 100 ? image + " " + progress + "%" : image;
            case 2:
                // Only the audio message whose msgTime matches the one playing shows the playing
                // label; with nothing playing, every audio row shows the plain label.
                return context.getString(playingMsgTime != null && playingMsgTime == msg.getMsgTime()
                        ? R.string.bd_im_msg_audio_playing : R.string.bd_im_msg_audio);
            case 8:
                // The article label is formatted with the message's title.
                return context.getString(R.string.bd_im_msg_article, ((SignleGraphicTextMsg) msg).getTitle());
            default:
                return context.getString(R.string.bd_im_msg_unsupported);
        }
    }
}
