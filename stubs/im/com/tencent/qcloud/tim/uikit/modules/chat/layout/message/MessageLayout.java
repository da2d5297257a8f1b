// Stand-in for the (modified) TUIKit chat UI kit (com.tencent.qcloud.tim.uikit): this UI kit is served nowhere,
// and the IM service under it cannot be reached and its native code does not load on a JVM.
// Written from the app's call sites; views are built in code on android.support.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.tencent.imsdk.LocalStore;
import com.tencent.imsdk.TIMFileElem;
import com.tencent.imsdk.TIMImageElem;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.qcloud.tim.uikit.component.action.PopDialogAdapter;
import com.tencent.qcloud.tim.uikit.component.action.PopMenuAction;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.IOnCustomMessageDrawListener;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageCustomHolder;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The message list. Row 0 is a header, so a message's adapter position (passed to the item listener)
 * is its index + 1.
 */
public class MessageLayout extends RecyclerView {

    public interface OnItemClickListener {
        void onMessageLongClick(View view, int position, MessageInfo messageInfo);

        void onUserIconClick(View view, int position, MessageInfo messageInfo);

        void onUserIconLongClick(View view, int position, MessageInfo messageInfo);
    }

    private final List<MessageInfo> messages = new ArrayList<>();
    /**
     * The pop-menu list starts empty here, so showItemPopMenu shows nothing until the host adds
     * actions; TUIKit's MessageLayout fills it with default actions such as copy and delete.
     */
    private final List<PopMenuAction> popActions = new ArrayList<>();
    private IOnCustomMessageDrawListener drawListener;
    private OnItemClickListener itemClickListener;
    private int avatarRadius;
    private int[] avatarSize = {48, 48};
    private int fontSize = 15;

    public MessageLayout(Context context) {
        this(context, null);
    }

    public MessageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        setBackgroundColor(0xFFF2F2F2);
        setAdapter(new MessageAdapter());
    }

    public void setMessages(List<MessageInfo> list) {
        messages.clear();
        messages.addAll(list);
        getAdapter().notifyDataSetChanged();
        scrollToPosition(messages.size());
    }

    public void setOnCustomMessageDrawListener(IOnCustomMessageDrawListener listener) {
        drawListener = listener;
        getAdapter().notifyDataSetChanged();
    }

    public void setAvatarRadius(int radius) {
        avatarRadius = radius;
        getAdapter().notifyDataSetChanged();
    }

    /** {width, height} in dp. */
    public void setAvatarSize(int[] size) {
        avatarSize = size;
        getAdapter().notifyDataSetChanged();
    }

    public void setChatContextFontSize(int sp) {
        fontSize = sp;
        getAdapter().notifyDataSetChanged();
    }

    /** Transparent lets a background set on the parent show through. */
    public void setBackgroundTransparent(boolean transparent) {
        setBackgroundColor(transparent ? Color.TRANSPARENT : 0xFFF2F2F2);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public List<PopMenuAction> getPopActions() {
        return popActions;
    }

    public void addPopAction(PopMenuAction action) {
        popActions.add(action);
    }

    public void removeAction(PopMenuAction action) {
        popActions.remove(action);
    }

    /** Menu of the pop actions under anchor; a click runs the action with (index, info). */
    public void showItemPopMenu(final int index, final MessageInfo info, View anchor) {
        if (popActions.isEmpty()) {
            return;
        }
        final List<PopMenuAction> actions = new ArrayList<>(popActions);
        ListView list = new ListView(getContext());
        PopDialogAdapter adapter = new PopDialogAdapter();
        list.setAdapter(adapter);
        adapter.setDataSource(actions);
        int width = (int) (120 * getResources().getDisplayMetrics().density);
        final PopupWindow window = new PopupWindow(list, width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PopMenuAction action = actions.get(position);
                if (action.getActionClickListener() != null) {
                    action.getActionClickListener().onActionClick(index, info);
                }
                window.dismiss();
            }
        });
        window.showAsDropDown(anchor);
    }

    private class MessageAdapter extends RecyclerView.Adapter<ViewHolder> {
        @Override
        public int getItemCount() {
            return messages.size() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            return position == 0 ? 0 : 1;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == 0) {
                View header = new View(parent.getContext());
                header.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 1));
                return new ViewHolder(header) {
                };
            }
            final MessageCustomHolder h = new MessageCustomHolder(parent.getContext());
            h.avatar.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onUserIconClick(v, h.getAdapterPosition(), h.info);
                    }
                }
            });
            h.avatar.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onUserIconLongClick(v, h.getAdapterPosition(), h.info);
                    }
                    return true;
                }
            });
            h.getContentFrame().setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onMessageLongClick(v, h.getAdapterPosition(), h.info);
                    }
                    return true;
                }
            });
            return h;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (position == 0) {
                return;
            }
            MessageCustomHolder h = (MessageCustomHolder) holder;
            MessageInfo info = messages.get(position - 1);
            h.info = info;
            Context ctx = h.itemView.getContext();
            float density = getResources().getDisplayMetrics().density;
            boolean self = info.isSelf();
            h.layout(self, (int) (avatarSize[0] * density), (int) (avatarSize[1] * density));
            String sender = info.getFromUser();
            String nick = sender == null ? "" : LocalStore.profile(sender).getNickName();
            h.nick.setText(nick.isEmpty() ? sender : nick);
            h.nick.setVisibility(info.isGroup() && !self ? VISIBLE : GONE);
            String face = sender == null ? "" : LocalStore.profile(sender).getFaceUrl();
            if (face.isEmpty()) {
                h.avatar.setImageDrawable(new ColorDrawable(0xFFBBBBBB));
            } else {
                RequestOptions options = avatarRadius > 0
                        ? RequestOptions.bitmapTransform(new RoundedCorners((int) (avatarRadius * density))) : new RequestOptions();
                Glide.with(ctx).load(face).apply(options).into(h.avatar);
            }
            h.getContentFrame().setBackgroundColor(self ? 0xFF9EEA6A : Color.WHITE);
            int type = info.getMsgType();
            // Every message is drawn in the one MessageCustomHolder row. Custom messages go to the
            // draw listener. Images become a single ImageView. Text, files and all other types
            // become a plain TextView. TUIKit's MessageLayout instead uses a dedicated holder for
            // each message type, such as text, image, audio and file.
            if (type == MessageInfo.MSG_TYPE_CUSTOM) {
                if (drawListener != null) {
                    drawListener.onDraw(h, info);
                }
            } else if (type == MessageInfo.MSG_TYPE_IMAGE) {
                ImageView image = new ImageView(ctx);
                image.setAdjustViewBounds(true);
                image.setMaxWidth((int) (160 * density));
                image.setMaxHeight((int) (160 * density));
                h.addMessageContentView(image);
                Glide.with(ctx).load(((TIMImageElem) info.getTIMMessage().getElement(0)).getImageList().get(0).getUrl()).into(image);
            } else {
                TextView text = new TextView(ctx);
                int pad = (int) (10 * density);
                text.setPadding(pad, pad, pad, pad);
                text.setTextSize(fontSize);
                text.setTextColor(Color.BLACK);
                if (type == MessageInfo.MSG_TYPE_TEXT) {
                    text.setText(((TIMTextElem) info.getTIMMessage().getElement(0)).getText());
                } else if (info.getTIMMessage().getElement(0) instanceof TIMFileElem) {
                    text.setText("[文件] " + ((TIMFileElem) info.getTIMMessage().getElement(0)).getFileName());
                } else {
                    text.setText(info.getSummary());
                }
                h.addMessageContentView(text);
            }
        }
    }
}
