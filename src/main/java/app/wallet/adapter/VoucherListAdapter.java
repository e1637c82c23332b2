/*
 * Renders a list of vouchers and tracks which row is selected. getView inflates a row only when
 * none is recycled, keeps a VoucherViewHolder in the row's tag, lets bind look up the child views,
 * and passes the voucher plus whether its position equals selectedPosition to bindVoucher.
 * bindVoucher puts a disabled mask over unusable vouchers and over the usable one whose ID matches
 * an ID read from PrefStore. It fills the texts and price and styles the row and check icon by
 * canUse. Selection changes through setSelectedPosition or selectVoucherById, and each calls
 * notifyDataSetChanged so the visible rows are rebound.
 */
package app.wallet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelsatra.sdk.entity.VoucherInfo;
import com.zenranor.android.sdk.view.voucher.VoucherPriceView;

import sdk.base.util.helper.PrefStore;
import app.core.common.util.ResourceUtil;
import app.wallet.sdk.core.StringResolver;

/**
 * 卡券列表
 */
public class VoucherListAdapter extends BaseListAdapter<VoucherInfo> {


    /**
     * 选中位置
     */
    private int selectedPosition;

    /**
     * Created once in the constructor and reused for every row that is inflated.
     */
    private LayoutInflater inflater;


    public VoucherListAdapter(Context context) {
        super(context);
        this.inflater = LayoutInflater.from(context);
    }

    /**
     *
     * @param position The position of the item within the adapter's data set of the item whose view
     *        we want.
     * @param convertView The old view to reuse, if possible. Note: You should check that this view
     *        is non-null and of an appropriate type before using. If it is not possible to convert
     *        this view to display the correct data, this method can create a new view. Heterogeneous lists
     *        can specify their number of view types, so that this View is always of the right type
     *        (see {@link #getViewTypeCount()} and {@link #getItemViewType(int)}).
     * @param parent The parent that this view will eventually be attached to
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View itemView = null;
        VoucherViewHolder viewHolder;
        // The layout id is resolved on every call, including calls that reuse a recycled row and
        // never need it.
        int layoutId = ResourceUtil.getLayoutIdByName(StringResolver.resolve(""));

        if (convertView == null) {
            viewHolder = new VoucherViewHolder();
            if (layoutId > 0) {
                itemView = this.inflater.inflate(layoutId, parent, false);
                // The holder is tagged as soon as the row is created, so when the list later
                // passes this row back as convertView, getTag returns it.
                itemView.setTag(viewHolder);
            }
        } else {
            itemView = convertView;
            // The cast assumes every recycled row came from this adapter and so carries a
            // VoucherViewHolder.
            viewHolder = (VoucherViewHolder) itemView.getTag();
        }

        if (viewHolder != null) {
            viewHolder.bind(itemView);
            VoucherInfo voucher = this.getItem(position);
            // Example: after setSelectedPosition(2) only the third row gets isSelected true, and
            // with -1 no row matches because positions start at 0. selectedPosition starts at 0,
            // so until a setter runs the first row counts as selected.
            viewHolder.bindVoucher(voucher, position, position == this.selectedPosition);
        }
        return itemView;
    }


    /**
     *
     *
     * @param position
     *            选中位置
     */
    public void setSelectedPosition(int position) {
        // Any int is accepted; a value outside the item range simply matches no row.
        this.selectedPosition= position;
        // 通知数据发生改变了
        notifyDataSetChanged();
    }

    public void selectVoucherById(long voucherID) {
        // IDs of zero or less are ignored, so the previous selection stays as it was.
        if (voucherID > 0) {
            VoucherInfo voucher = new VoucherInfo();
            voucher.setVoucherID(voucherID);
            // The probe voucher carries only the ID and is located with indexOf, so whether a row
            // is found depends on how VoucherInfo defines equality.
            this.selectedPosition = items.indexOf(voucher);
            // 通知数据发生改变了
            notifyDataSetChanged();
        }

    }

    /**
     * This  is 卡券holder
     */
    private static class VoucherViewHolder {

        /**
         * Covers the row when the voucher is unusable or is the usable voucher whose ID is stored
         * in PrefStore; otherwise it is hidden.
         */
        private View disabledMask;
        /**
         * 背景
         */
        private View background;

        /**
         * 面值
         */
        private VoucherPriceView priceView;

        /**
         * 使用限制
         */
        private TextView restrictText;

        /**
         * 选中
         */
        private ImageView checkIcon;

        /**
         * 卡券名称
         */
        private TextView titleText;

        /**
         * 卡券截止日期
         */
        private TextView endDateText;

        /**
         * 过期时间
         */
        private TextView expireText;

        /**
         * 使用限制描述
         */
        private TextView useLimitText;
        /**
         * Holds the text written onto the row whenever the mask is shown.
         */
        private TextView unusableText;





        /**
         * Each field is looked up only while it is null, so a holder that is reused does no
         * further lookups. A null view leaves every field untouched.
         */
        public void bind(View view) {
            if (view != null) {
                if (disabledMask == null) {
                    disabledMask = view.findViewById(ResourceUtil.getIdByName(StringResolver.resolve("")));
                }

                if (background == null) {
                    background = view.findViewById(ResourceUtil.getIdByName(StringResolver.resolve("")));
                }

                if (priceView == null) {
                    priceView = view.findViewById(ResourceUtil.getIdByName(StringResolver.resolve("")));
                }

                if (restrictText == null) {
                    restrictText = view.findViewById(ResourceUtil.getIdByName(StringResolver.resolve("")));
                }

                if (titleText == null) {
                    titleText = view.findViewById(ResourceUtil.getIdByName(StringResolver.resolve("")));
                }
                if (endDateText == null) {
                    endDateText = view.findViewById(ResourceUtil.getIdByName(StringResolver.resolve("")));
                }
                if (expireText == null) {
                    expireText = view.findViewById(ResourceUtil.getIdByName(StringResolver.resolve("")));
                }

                if (useLimitText == null) {
                    useLimitText = view.findViewById(ResourceUtil.getIdByName(StringResolver.resolve("")));
                }

                if (unusableText == null) {
                    unusableText = view.findViewById(ResourceUtil.getIdByName(StringResolver.resolve("")));
                }

                if (checkIcon == null) {
                    checkIcon = view.findViewById(ResourceUtil.getIdByName(StringResolver.resolve("")));
                }
            }
        }

        public void bindVoucher(VoucherInfo voucher, int position, boolean isSelected) {
            if (voucher != null) {
                if (this.disabledMask != null) {
                    // 可用券码
                    if (voucher.canUse()) {
                        // A stored ID of 0 never marks a voucher as current, so with nothing
                        // stored every usable voucher appears without the mask. Example: with a
                        // stored ID of 42, the usable voucher whose ID is 42 is masked and the
                        // others stay clear.
                        long voucherID = PrefStore.getInstance().getLong(StringResolver.resolve(""));
                        if (voucherID != 0 && voucherID == voucher.getVoucherID()) { // 当前券码
                            this.disabledMask.setVisibility(View.VISIBLE);
                            this.disabledMask.setBackgroundResource(ResourceUtil.getDrawableIdByName(StringResolver.resolve("")));
                            if (this.unusableText != null) {
                                this.unusableText.setText(StringResolver.resolve(""));
                            }
                        } else { // 不是当前卷
                            // The mask must be hidden explicitly because a recycled row may still
                            // show it from another voucher.
                            this.disabledMask.setVisibility(View.GONE);
                        }
                    } else if (!voucher.canUse()) { // 不可用
                        this.disabledMask.setVisibility(View.VISIBLE);
                        this.disabledMask.setBackgroundResource(ResourceUtil.getDrawableIdByName(StringResolver.resolve("")));
                        if (this.unusableText != null) {
                            this.unusableText.setText(StringResolver.resolve(""));
                        }
                    } else {
                        this.disabledMask.setVisibility(View.GONE);
                    }
                }
                // 卡券面值
                if (this.priceView != null) {
                    // Every view is null-checked before use because findViewById yields null for
                    // an id that is missing from the layout.
                    this.priceView.setPrice(voucher.getBalanceValue());
                }
                // 卡券使用限制
                if (this.useLimitText != null) {
                    this.useLimitText.setText(voucher.getUseLimitDesc());
                }
                // 卡券名称
                if (this.titleText != null) {
                    this.titleText.setText(voucher.getVoucherName());
                }
                // 卡券截止日期
                if (this.endDateText != null) {
                    this.endDateText.setText(voucher.getEndDate());
                }

                // 卡券使用限制描述
                if (this.restrictText != null) {
                    this.restrictText.setText(voucher.getRestrictValueDesc());
                }

                if (this.expireText != null) {
                    this.expireText.setText(voucher.getExpireDesc());
                }

                // 卡券状态
                if (voucher.canUse()) {
                    if (this.background != null) {
                        this.background.setBackgroundResource(ResourceUtil.getDrawableIdByName(StringResolver.resolve("")));
                    }
                    if (this.titleText != null) {
                        this.titleText.setTextColor(ResourceUtil.getColor(StringResolver.resolve("")));
                    }
                    if (this.checkIcon != null) {
                        this.checkIcon.setVisibility(View.VISIBLE);
                        this.checkIcon.setSelected(isSelected);
                    }
                    if (this.useLimitText != null) {
                        this.useLimitText.setTextColor(ResourceUtil.getColor(StringResolver.resolve("")));
                    }
                } else {
                    if (this.background != null) {
                        this.background.setBackgroundResource(ResourceUtil.getDrawableIdByName(StringResolver.resolve("")));
                    }
                    if (this.titleText != null) {
                        this.titleText.setTextColor(ResourceUtil.getColor(StringResolver.resolve("")));
                    }
                    if (this.checkIcon != null) {
                        this.checkIcon.setVisibility(View.GONE);
                    }
                    if (this.useLimitText != null) {
                        this.useLimitText.setTextColor(ResourceUtil.getColor(StringResolver.resolve("")));
                    }

                }

            }


        }

    }
}
