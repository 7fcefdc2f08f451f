package cn.zq.mobile.common.cache.entity;

/**
 * One cached API answer, stored by ApiCacheDao in table API_CACHE; apiKey is the primary key.
 * Plain entity kept in step with the DAO by hand (fields in column order).
 */
public class ApiCache {

    private String apiKey;
    private String url;
    private String params;
    private String result;
    private long validTime;
    private long createTime;
    private long updateTime;
    private String createTimeStr;
    private String updateTimeStr;

    public ApiCache() {
    }

    public ApiCache(String apiKey, String url, String params, String result, long validTime, long createTime, long updateTime, String createTimeStr, String updateTimeStr) {
        this.apiKey = apiKey;
        this.url = url;
        this.params = params;
        this.result = result;
        this.validTime = validTime;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.createTimeStr = createTimeStr;
        this.updateTimeStr = updateTimeStr;
    }

    public String getApiKey() {
        return apiKey;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getParams() {
        return params;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public long getValidTime() {
        return validTime;
    }

    public void setValidTime(long validTime) {
        this.validTime = validTime;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public String getCreateTimeStr() {
        return createTimeStr;
    }

    public void setCreateTimeStr(String createTimeStr) {
        this.createTimeStr = createTimeStr;
    }

    public String getUpdateTimeStr() {
        return updateTimeStr;
    }

    public void setUpdateTimeStr(String updateTimeStr) {
        this.updateTimeStr = updateTimeStr;
    }
}
