package app.parcel;

/** 在这定义接收监听接口 */
public interface DataListener {
    /** 业务数据接收方法
     * @param data 通过该参数获取业务数据
     */
    void onData(ParcelData data, int p);
}
