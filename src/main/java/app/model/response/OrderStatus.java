package app.model.response;

public enum OrderStatus {
    DEPOSIT(1,"입금/결제"),
    SHIPPING(2,"준비중"),
    IN_DELIVERY(3,"배송중"),
    DELIVERED(4,"배송완료"),
    CONFIRM(5,"구매확정"),
    CANCEL(6,"취소"),
    EXCHANGE_OR_REFUND(7,"교환/환불"),
    /**
     * ALL takes code 0, apart from the consecutive codes 1 to 7 of the others.
     */
    ALL(0,"전체");

    public int code;
    public String label;
    /**
     * Public and mutable on a shared constant, so every user sees changes. It starts at 0.
     */
    public int pending;
    OrderStatus(int c,String s) {
        code=c;
        label=s;
        pending=0;
    }

    /** The pending count under the name the order-state row reads. */
    public int getCount() {
        return pending;
    }
}
