package com.mimedor.navdemo.ui.notification;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.mimedor.navdemo.R;
import com.mimedor.navdemo.data.model.Notification;

import java.util.List;

/**
 * Swipe handling for one group's notification rows. A row swiped aside uncovers a button in its
 * place: swiped right, the read/unread button on the left; swiped left, the remove button on the
 * right. A tap on the button hands the row's position and its group to the actions; a tap anywhere
 * else, or a swipe on another row, puts the row back.
 */
public class SwipeController extends ItemTouchHelper.Callback {

    /**
     * Button width in dp; buttonRect scales it by display density, so at density 2.0 the button is
     * 200 px wide.
     */
    private static final int BUTTON_WIDTH_DP = 100;

    private final SwipeControllerActions buttonsActions;
    private final int groupPosition;

    /**
     * GONE exactly when swipedViewHolder is null: onSwiped sets both together and hideButtons
     * clears both together. Code that reads swipedViewHolder relies on this.
     */
    private ButtonsState buttonShowedState = ButtonsState.GONE;
    private RecyclerView.ViewHolder swipedViewHolder;
    /**
     * Taken from the first swiped row's parent, so the touch listener is added only once.
     */
    private RecyclerView recyclerView;

    /**
     * The group's notifications are not kept: a reload replaces them, so the actions read the
     * current ones by position and group.
     */
    public SwipeController(SwipeControllerActions buttonsActions, List<Notification> notifications, int groupPosition) {
        this.buttonsActions = buttonsActions;
        this.groupPosition = groupPosition;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // Drag flags are 0, so rows cannot be dragged. Swipes go both ways.
        return makeMovementFlags(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        // Rows are never reordered.
        return false;
    }

    /**
     * The row stays swiped out until its button is tapped or it is put back.
     */
    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        // The list is only reachable through a row. The button listener is attached on the first
        // swipe and kept from then on.
        if (recyclerView == null) {
            recyclerView = (RecyclerView) viewHolder.itemView.getParent();
            recyclerView.addOnItemTouchListener(buttonTouchListener);
        }
        // A swipe on another row puts the earlier row back before this one takes its place.
        hideButtons();
        swipedViewHolder = viewHolder;
        // Any direction other than RIGHT shows the right-hand (remove) button.
        buttonShowedState = direction == ItemTouchHelper.RIGHT ? ButtonsState.LEFT_VISIBLE : ButtonsState.RIGHT_VISIBLE;
    }

    /**
     * Draws the uncovered button, if any; the list calls this on each redraw, under its rows.
     */
    public void onDraw(Canvas c) {
        if (buttonShowedState == ButtonsState.GONE) {
            return;
        }
        // The state is not GONE here, so swipedViewHolder is set.
        View itemView = swipedViewHolder.itemView;
        RectF button = buttonRect(itemView);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(buttonShowedState == ButtonsState.LEFT_VISIBLE ? Color.rgb(30, 136, 229) : Color.rgb(211, 47, 47));
        c.drawRect(button, paint);

        String text = itemView.getContext().getString(buttonShowedState == ButtonsState.LEFT_VISIBLE
                ? R.string.notification_swipe_read : R.string.notification_swipe_remove);
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(14 * itemView.getResources().getDisplayMetrics().scaledDensity);
        // ascent is negative, so this moves the baseline down to centre the text. For example,
        // ascent -13 and descent 3 put the baseline 5 px below centerY.
        c.drawText(text, button.centerX(), button.centerY() - (paint.descent() + paint.ascent()) / 2, paint);
    }

    private final RecyclerView.OnItemTouchListener buttonTouchListener = new RecyclerView.SimpleOnItemTouchListener() {
        @Override
        public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
            // Only a finger lift acts. Every other event reaches the rows as usual.
            if (buttonShowedState == ButtonsState.GONE || e.getActionMasked() != MotionEvent.ACTION_UP) {
                return false;
            }
            // State and position are read before hideButtons clears them.
            ButtonsState state = buttonShowedState;
            int position = swipedViewHolder.getAdapterPosition();
            boolean onButton = buttonRect(swipedViewHolder.itemView).contains(e.getX(), e.getY());
            hideButtons();
            if (onButton) {
                // The list is tagged with the group it shows when it is bound
                int group = rv.getTag() instanceof Integer ? (Integer) rv.getTag() : groupPosition;
                if (state == ButtonsState.LEFT_VISIBLE) {
                    buttonsActions.onLeftClicked(position, group);
                } else {
                    buttonsActions.onRightClicked(position, group);
                }
            }
            // Returning true consumes a tap on the button, so the row under it gets no click. A
            // tap elsewhere only puts the row back and is not consumed.
            return onButton;
        }
    };

    /**
     * Where the row's uncovered button is: its layout bounds are not moved by the swipe.
     */
    private RectF buttonRect(View itemView) {
        float width = BUTTON_WIDTH_DP * itemView.getResources().getDisplayMetrics().density;
        if (buttonShowedState == ButtonsState.LEFT_VISIBLE) {
            return new RectF(itemView.getLeft(), itemView.getTop(), itemView.getLeft() + width, itemView.getBottom());
        }
        return new RectF(itemView.getRight() - width, itemView.getTop(), itemView.getRight(), itemView.getBottom());
    }

    /**
     * Rebinding the swiped row brings it back into place.
     */
    private void hideButtons() {
        if (swipedViewHolder != null && recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().notifyItemChanged(swipedViewHolder.getAdapterPosition());
        }
        swipedViewHolder = null;
        buttonShowedState = ButtonsState.GONE;
    }
}
