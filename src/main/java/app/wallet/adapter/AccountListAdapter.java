/*
 * Fills each row of an account list and lets the user unbind accounts other than the current one.
 * getView reuses the row's tagged AccountViewHolder or makes a new one, lets bind look up the
 * row's child views, and writes the account name. It then styles the row by comparing the
 * account's ID with the one AccountStore reports as current: the current row shows its label and
 * hides its unbind button, and every other row does the reverse. Tapping unbind opens a
 * confirmation dialog whose positive button removes that account through WalletManager and
 * finishes the hosting activity instead of refreshing the list.
 */
package app.wallet.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenranor.android.sdk.entity.Account;

import app.core.common.util.ResourceUtil;
import app.wallet.sdk.core.StringResolver;
import app.wallet.sdk.core.manager.WalletManager;
import app.client.common.core.util.AccountStore;
import sdk.facade.AlertDialogBuilder;

/**
 * 账号列表适配器
 */
public class AccountListAdapter extends BaseListAdapter<Account> {
    
    
    /**
     * Created once in the constructor from the same context and reused for every row that has to
     * be inflated.
     */
    private LayoutInflater inflater;
    private Activity activity;

    public AccountListAdapter(Activity context) {
        super(context);
        inflater = LayoutInflater.from(context);
        this.activity = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            // A row is inflated only when the list has no recycled row to hand over. The parent
            // supplies layout params, but attachToRoot is false because ListView attaches the row
            // itself.
            view = inflater.inflate(ResourceUtil.getLayoutIdByName(StringResolver.resolve("")), parent, false);
        }
        // A recycled row normally carries the holder tagged at the end of an earlier call; any
        // other tag, or none, leads to a fresh holder.
        Object holder = view.getTag();
        AccountViewHolder accountViewHolder = null;
        if (holder instanceof AccountViewHolder) {
            accountViewHolder = (AccountViewHolder) holder;
        }
        if (accountViewHolder == null) {
            accountViewHolder = new AccountViewHolder();
        }
        // bind only fills holder fields that are still null, so a reused holder does no further
        // lookups.
        accountViewHolder.bind(view);
        
        Account account = this.getItem(position);
        // 设置钱包名称
        if (!TextUtils.isEmpty(account.getAccountName())) {
            accountViewHolder.nameText.setText(account.getAccountName());
        }
        
        // 判断账户的选中状态
        String accountID = AccountStore.getCurrentAccount();
        // When AccountStore reports no current ID, no row counts as current and every row shows
        // its unbind button.
        if (accountID != null && accountID.equals(account.getAccountID())) { // 当前账户
            accountViewHolder.nameText.setTextColor(ResourceUtil.getColor(StringResolver.resolve("")));
            accountViewHolder.currentLabel.setTextColor(ResourceUtil.getColor(StringResolver.resolve("")));
            accountViewHolder.currentLabel.setVisibility(View.VISIBLE);
            // Because the button is hidden here, the current account cannot be unbound from this
            // list.
            accountViewHolder.unbindButton.setVisibility(View.GONE);
            accountViewHolder.itemBackground.setBackgroundResource(ResourceUtil.getDrawableIdByName(StringResolver.resolve("")));
        } else {
            accountViewHolder.nameText.setTextColor(ResourceUtil.getColor(StringResolver.resolve("")));
            accountViewHolder.currentLabel.setTextColor(ResourceUtil.getColor(StringResolver.resolve("")));
            accountViewHolder.currentLabel.setVisibility(View.GONE);
            accountViewHolder.unbindButton.setVisibility(View.VISIBLE);
            accountViewHolder.itemBackground.setBackgroundResource(ResourceUtil.getDrawableIdByName(StringResolver.resolve("")));
        }
        // 设置事件响应
        accountViewHolder.unbindButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialogBuilder(activity).builder()
                    .setTitle(ResourceUtil.getStringByNameArgs(StringResolver.resolve(""), new Object[0]))
                    .setMessage(ResourceUtil.getStringByNameArgs(StringResolver.resolve(""), new Object[]{account.getAccountName()}))
                    .setNegativeButton(ResourceUtil.getStringByNameArgs(StringResolver.resolve(""), new Object[0]), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    })
                    .setPositiveButton(ResourceUtil.getStringByNameArgs(StringResolver.resolve(""), new Object[0]), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Removal is followed by closing the activity rather than updating the
                            // adapter's items.
                            WalletManager.getUserManager().removeAccount(account.getAccountID());
                            activity.finish();
                        }
                    })
                    .show();
            }
        });
        // Stored after binding so the next reuse of this row gets the same holder back.
        view.setTag(accountViewHolder);
        return view;
    }

    /**
     * This  is account view holder
     */
    static class AccountViewHolder {

        /**
         * 账户名称
         */
        public TextView nameText;
        /**
         * 当前标签
         */
        public TextView currentLabel;

        /**
         * 解绑按钮
         */
        public TextView unbindButton;

        /**
         * 条目背景
         */
        public View itemBackground;
        
        /**
         * Each child is looked up only while its field is null; findViewById returns null for an
         * id missing from the layout, so a later call tries that lookup again.
         */
        public void bind(View view) {
            if (itemBackground == null) {
                itemBackground = view.findViewById(ResourceUtil.getIdByName(StringResolver.resolve("")));
            }
            if (nameText == null) { 
                nameText = view.findViewById(ResourceUtil.getIdByName(StringResolver.resolve("")));
            }
            if (currentLabel == null) {
                currentLabel = view.findViewById(ResourceUtil.getIdByName(StringResolver.resolve("")));
            }
            if (unbindButton == null) {
                unbindButton = view.findViewById(ResourceUtil.getIdByName(StringResolver.resolve("")));
            }
        }
    }
}
