package com.dmm.games.api.opensocial;

import com.dmm.games.android.sdk.store.DmmGamesStoreSdk;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the DMM GAMES OpenSocial payment API (outside code): creating a payment answers status 1
 * (created, not yet paid) with a new payment id and the items asked for, or status 0 when no item is given.
 * "@me" and "@app" stand for the signed-in user and the app of the store SDK.
 */
public class DmmGamesPaymentApi {
    private static final AtomicInteger SEQ = new AtomicInteger();
    private final Builder builder;

    private DmmGamesPaymentApi(Builder builder) {
        this.builder = builder;
    }

    public Future<Response> execute(ExecutorService executor) {
        return executor.submit(() -> {
            DmmGamesStoreSdk sdk = DmmGamesStoreSdk.getInstance();
            Response.Model m = new Response.Model();
            m.paymentItems = builder.requestModel.items;
            m.status = m.paymentItems.isEmpty() ? 0 : 1;
            m.paymentId = "dmm-pay-" + SEQ.incrementAndGet();
            m.appId = "@app".equals(builder.appId) ? sdk.getAppId() : builder.appId;
            m.userId = "@me".equals(builder.guid) ? sdk.getConsumer().getUserId() : builder.guid;
            m.message = builder.requestModel.message;
            m.orderedTime = System.currentTimeMillis();
            return new Response(m, "{\"payment\":{\"id\":\"" + m.paymentId + "\",\"status\":" + m.status + "}}");
        });
    }

    public static class Item {
        private String itemId;
        private String itemName;
        private String description;
        private String imageUrl;
        private int quantity;
        private int unitPrice;

        public Item setItemId(String itemId) {
            this.itemId = itemId;
            return this;
        }

        public Item setItemName(String itemName) {
            this.itemName = itemName;
            return this;
        }

        public Item setDescription(String description) {
            this.description = description;
            return this;
        }

        public Item setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        public Item setQuantity(int quantity) {
            this.quantity = quantity;
            return this;
        }

        public Item setUnitPrice(int unitPrice) {
            this.unitPrice = unitPrice;
            return this;
        }

        public String getItemId() {
            return itemId;
        }

        public String getItemName() {
            return itemName;
        }

        public String getDescription() {
            return description;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public int getQuantity() {
            return quantity;
        }

        public int getUnitPrice() {
            return unitPrice;
        }
    }

    public static class Request {
        public static class Model {
            private String message;
            private final List<Item> items = new ArrayList<>();

            public void setMessage(String message) {
                this.message = message;
            }

            public void setCallbackUrl(String callbackUrl) {
            }

            public void setFinishPageUrl(String finishPageUrl) {
            }

            public void addItem(Item item) {
                items.add(item);
            }
        }
    }

    public static class Builder {
        private String guid;
        private String appId;
        private Request.Model requestModel;

        public Builder setGuid(String guid) {
            this.guid = guid;
            return this;
        }

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder setSelector(DmmGamesOpenSocialSelector selector) {
            return this;
        }

        public Builder setRequestModel(Request.Model requestModel) {
            this.requestModel = requestModel;
            return this;
        }

        public DmmGamesPaymentApi build() {
            return new DmmGamesPaymentApi(this);
        }
    }

    public static class Response extends DmmGamesOpenSocialApi.Response<Response.Model> {
        Response(Model model, String rawBody) {
            super(model, rawBody);
        }

        public static class Model {
            private int status;
            private String paymentId;
            private String appId;
            private String userId;
            private String message;
            private long orderedTime;
            private List<Item> paymentItems;

            public int getStatus() {
                return status;
            }

            public String getPaymentId() {
                return paymentId;
            }

            public String getAppId() {
                return appId;
            }

            public String getUserId() {
                return userId;
            }

            public String getMessage() {
                return message;
            }

            /** The stand-in opens no transaction page. */
            public String getTransactionUrl() {
                return null;
            }

            public long getOrderedTime() {
                return orderedTime;
            }

            /** Zero until paid; the stand-in's payments are paid only in the payment view's answer. */
            public long getExecutedTime() {
                return 0;
            }

            public List<Item> getPaymentItems() {
                return paymentItems;
            }
        }
    }
}
