/*
 * Requests index and stock quotes and parses the three response shapes into chart data. Each
 * public method builds a parameter map from the caller's BaseActivity and hands it to requestMap,
 * requestChart or requestPage, which sign it through HttpClient and attach MapResponseCallback,
 * TreeMapResponseCallback or PageResponseCallback. Those callbacks call back into parseSnapshot,
 * parseChart or parseKlines on this same instance before notifying a StockMarketListener.
 * parseKlines keeps an adjustment factor in the instance, so all K-line pages parsed by one
 * instance share the factor fixed by its first page.
 */
package com.talrabex.celuechaogu.util;

import android.content.Context;
import android.text.TextUtils;

import com.talrabex.celuechaogu.activity.BaseActivity;
import com.talrabex.celuechaogu.attrdesc.UrlConfig;
import com.talrabex.celuechaogu.chartView.ChartItem;
import com.talrabex.celuechaogu.chartView.KLineItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*************************
 * 大盘及个股行情请求工具类
 */
public class StockMarketApi {

  /**
   * Trading-status codes; parseSnapshot compares the response's exchange field with the same
   * literal values "0" and "1".
   */
  public static final String STATUS_TRADING = "0";

  public static final String STATUS_CLOSED = "1";

  public static final String STATUS_BREAK = "2";

  private static String TAG = "GetStockMarketUtils";

  /**
   * Double.MIN_VALUE marks the forward-adjustment factor as unset; parseKlines replaces it once,
   * from the first row of the first 19-field page it parses.
   */
  private double adjustFactor = Double.MIN_VALUE;

  /**
   * Listener with empty default methods, so callers override only what they need; on success each
   * request type reaches just one of onSnapshot, onChart or onPage.
   */
  public static class StockMarketListener {
    public void onFailure(String msg) {

    }

    public void onSnapshot(Map<String, Map<String, String>> resultMap) {
    }

    public void onChart(TreeMap<Integer, ArrayList<ChartItem>> chartItems) {
    }

    public void onPage(List<KLineItem> kLineItemList, String totalPage, String page) {
    }

    public void onError(Exception e) {
    }
  }

  /**
   * 指数请求
   * <p/>
   * 指数列表
   */
  public void indexList(Context context, String ticker, StockMarketListener listener) {
    // The context must be a BaseActivity, or the cast throws ClassCastException before any request
    // is sent; the same holds for every request method below.
    Map<String, String> map = ((BaseActivity) context).createStringMap();
    map.put("ticker", ticker);
    // List requests share the snapshot response shape and parser.
    requestMap(context, map, "http://quotes.example/index/list", listener);
  }

  /**
   * 指数快照
   */
  public void indexSnapshot(Context context, String ticker, StockMarketListener listener) {
    Map<String, String> map = ((BaseActivity) context).createStringMap();
    map.put("ticker", ticker);
    requestMap(context, map, "http://quotes.example/index/snapshot", listener);
  }

  /**
   * 指数分时线
   */
  public void indexMinutes(Context context, String ticker, String from, StockMarketListener listener) {
    Map<String, String> map = ((BaseActivity) context).createStringMap();
    map.put("ticker", ticker);
    map.put("from", from);
    // Minute and five-day requests share parseChart, which fills at most five trading days.
    requestChart(context, map, "http://quotes.example/index/minutes", listener);
  }

  /**
   * 指数5日线
   */
  public void indexFiveDays(Context context, String ticker, String from, StockMarketListener listener) {
    Map<String, String> map = ((BaseActivity) context).createStringMap();
    map.put("ticker", ticker);
    map.put("from", from);
    requestChart(context, map, "http://quotes.example/index/fivedays", listener);
  }

  /**
   * 指数日K
   */
  public void indexDaily(Context context, String ticker, String page, StockMarketListener listener) {
    Map<String, String> map = ((BaseActivity) context).createStringMap();
    map.put("ticker", ticker);
    map.put("page", page);
    // Daily, weekly and monthly bars all end in requestPage and parseKlines; only the URL differs.
    requestPage(context, map, "http://quotes.example/index/daily", listener);
  }

  /**
   * 指数周K
   */
  public void indexWeek(Context context, String ticker, String page, StockMarketListener listener) {
    Map<String, String> map = ((BaseActivity) context).createStringMap();
    map.put("ticker", ticker);
    map.put("page", page);
    requestWeekPage(context, map, "http://quotes.example/index/week", listener);
  }

  /**
   * 指数月K
   */
  public void indexMonth(Context context, String ticker, String page, StockMarketListener listener) {
    Map<String, String> map = ((BaseActivity) context).createStringMap();
    map.put("ticker", ticker);
    map.put("page", page);
    requestMonthPage(context, map, "http://quotes.example/index/month", listener);
  }


  /**
   * 个股快照
   */
  public void symbolSnapshot(Context context, String ticker, StockMarketListener listener) {
    Map<String, String> map = ((BaseActivity) context).createStringMap();
    map.put("ticker", ticker);
    requestMap(context, map, "http://quotes.example/symbol/snapshot", listener);
  }

  /**
   * 个股分时线
   */
  public void symbolMinutes(Context context, String ticker, String from, StockMarketListener listener) {
    Map<String, String> map = ((BaseActivity) context).createStringMap();
    map.put("ticker", ticker);
    map.put("from", from);
    requestChart(context, map, "http://quotes.example/symbol/minutes", listener);
  }

  /**
   * 个股5日线
   */

  public void symbolFiveDays(Context context, String ticker, String from, StockMarketListener listener) {
    Map<String, String> map = ((BaseActivity) context).createStringMap();
    map.put("ticker", ticker);
    map.put("from", from);
    requestChart(context, map, "http://quotes.example/symbol/fivedays", listener);
  }

  /**
   * 个股日K
   */
  public void symbolDaily(Context context, String ticker, String page, StockMarketListener listener) {
    Map<String, String> map = ((BaseActivity) context).createStringMap();
    map.put("ticker", ticker);
    map.put("page", page);
    requestPage(context, map, "http://quotes.example/symbol/daily", listener);
  }

  /**
   * 个股周K
   */
  public void symbolWeek(Context context, String ticker, String page, StockMarketListener listener) {
    Map<String, String> map = ((BaseActivity) context).createStringMap();
    map.put("ticker", ticker);
    map.put("page", page);
    requestWeekPage(context, map, "http://quotes.example/symbol/week", listener);
  }

  /**
   * 个股月K
   */
  public void symbolMonth(Context context, String ticker, String page, StockMarketListener listener) {
    Map<String, String> map = ((BaseActivity) context).createStringMap();
    map.put("ticker", ticker);
    map.put("page", page);
    requestMonthPage(context, map, "http://quotes.example/symbol/month", listener);
  }


  private void requestMap(Context context, Map map, String url, StockMarketListener listener) {
    // UrlConfig.KLINE_API_EMAIL fills the signing-key position of requestSigned, with HttpClient's
    // default timeout.
    HttpClient.requestWithBaseUrl(context, UrlConfig.KLINE_API_EMAIL, map, url, new MapResponseCallback(this, listener));
  }

  private void requestChart(Context context, Map map, String url, StockMarketListener listener) {
    HttpClient.requestWithBaseUrl(context, UrlConfig.KLINE_API_EMAIL, map, url, new TreeMapResponseCallback(this, listener));
  }

  private void requestPage(Context context, Map<String, String> map, String url, StockMarketListener listener) {
    HttpClient.requestWithBaseUrl(context, UrlConfig.KLINE_API_EMAIL, map, url, new PageResponseCallback(this, listener));
  }

  private void requestWeekPage(Context context, Map<String, String> map, String url, StockMarketListener listener) {
    this.requestPage(context, map, url, listener);
  }

  private void requestMonthPage(Context context, Map<String, String> map, String url, StockMarketListener listener) {
    this.requestPage(context, map, url, listener);
  }

  /**
   * Parses semicolon-separated rows of comma-separated fields into KLineItems in reverse row
   * order, so the last row of content becomes the first item. Each row needs at least 11 fields
   * (date, ticker, previous close, open, high, low, close and four moving averages); rows with
   * exactly 19 fields also get volume data and adjusted prices.
   */
  final List<KLineItem> parseKlines(String content) {
    List<KLineItem> list = new ArrayList<KLineItem>();
    String[] contentArray = content.split(";");
    // The limit of 19 keeps at most 19 fields; any extra commas stay inside the last one.
    String[] firstLine = contentArray[0].split(",", 19);
    if (firstLine.length == 19) {
      double firstClosePrice = parseDoubleSafe(firstLine[6]);
      double firstAmount = parseDoubleSafe(firstLine[14]);
      // The factor is field 14 divided by the close of the first row, set only while unset: a
      // first row with close 10 and field 14 equal to 20 fixes it at 2 for later calls too.
      if (this.adjustFactor == Double.MIN_VALUE)
        this.adjustFactor = firstAmount / firstClosePrice;
    }

    for (int i = contentArray.length - 1; i >= 0; --i) {
      KLineItem item = new KLineItem();
      String[] lineParams = contentArray[i].split(",", 19);
      item.date = parseIntSafe(lineParams[0]);
      item.ticker = lineParams[1];
      item.preClose = parseDoubleSafe(lineParams[2]);
      item.open = parseDoubleSafe(lineParams[3]);
      item.high = parseDoubleSafe(lineParams[4]);
      item.low = parseDoubleSafe(lineParams[5]);
      item.close = parseDoubleSafe(lineParams[6]);
      item.ma1 = parseDoubleSafe(lineParams[7]);
      item.ma2 = parseDoubleSafe(lineParams[8]);
      item.ma3 = parseDoubleSafe(lineParams[9]);
      item.ma4 = parseDoubleSafe(lineParams[10]);
      // Derived from the previous close: preClose 10, close 10.5, high 11 and low 9.8 give change
      // 0.5, changePercent 5 and amplitude 12.
      item.change = item.close - item.preClose;
      item.changePercent = item.change / item.preClose * 100;
      item.amplitude = (item.high - item.low) / item.preClose * 100;

      // 19 列的数据带有复权基准，按与第一行的比值计算复权后的价格
      if (lineParams.length == 19) {
        item.backAdjClosePrice = parseDoubleSafe(lineParams[14]);
        // This row's field-14-to-close ratio over the stored factor: with factor 2, a row with
        // close 5 and field 14 equal to 15 gets 3 / 2 = 1.5, so open 5 becomes a forward open of
        // 7.5; the row that set the factor gets exactly 1.
        double currentFactor = item.backAdjClosePrice / item.close / this.adjustFactor;
        item.volume = parseDoubleSafe(lineParams[11]);
        item.amount = parseDoubleSafe(lineParams[12]);
        item.turnoverRate = parseDoubleSafe(lineParams[13]);
        item.volumeMa1 = parseDoubleSafe(lineParams[15]);
        item.volumeMa2 = parseDoubleSafe(lineParams[16]);
        item.volumeMa3 = parseDoubleSafe(lineParams[17]);
        item.volumeMa4 = parseDoubleSafe(lineParams[18]);
        item.forwardOpen = item.open1 = item.open * currentFactor;
        item.forwardHigh = item.high1 = item.high * currentFactor;
        item.forwardLow = item.low1 = item.low * currentFactor;
        item.forwardClose = item.close1 = item.close * currentFactor;
        // 后复权: the bar's own back-adjusted close over its close scales every price of the bar.
        item.backwardOpen = item.open2 = item.open * item.backAdjClosePrice / item.close;
        item.backwardHigh = item.high2 = item.high * item.backAdjClosePrice / item.close;
        item.backwardLow = item.low2 = item.low * item.backAdjClosePrice / item.close;
        item.backwardClose = item.close2 = item.backAdjClosePrice;
        // Moving averages are scaled by the forward factor, not by the backward ratio.
        item.adjMa1 = item.ma1 * currentFactor;
        item.adjMa2 = item.ma2 * currentFactor;
        item.adjMa3 = item.ma3 * currentFactor;
        item.adjMa4 = item.ma4 * currentFactor;
      }
      // Rows without 19 fields leave volume, turnover and adjusted fields unset here.
      list.add(item);
    }
    return list;
  }

  /**
   * Parses a response whose meta is a comma-separated list of column names and whose content holds
   * semicolon-separated rows into a map from ticker to a column-name-to-value map. Every row also
   * gets the same exchange status text and totalshares value.
   */
  final @android.support.annotation.NonNull Map<String, Map<String, String>> parseSnapshot(String responseText) throws JSONException {
    JSONObject jsonObject = new JSONObject(responseText);
    String content = jsonObject.getString("content");
    String metaStr = jsonObject.getString("meta");
    // The column count limits each row split, so commas beyond that count stay in the last value.
    String[] meta = metaStr.split(",");
    int metaCount = meta.length;

    String[] quotesMeta = content.split(";");
    String exchange = jsonObject.optString("exchange");
    String totalShares = jsonObject.optString("totalshares");
    String exchangeText;
    // Any value other than "1" or "0", including a missing field read as "", is shown as the
    // midday-break text.
    if ("1".equals(exchange)) {
      exchangeText = "已收盘";
    } else if ("0".equals(exchange)) {
      exchangeText = "交易中";
    } else {
      exchangeText = "午间休市";
    }

    Map<String, Map<String, String>> out = new HashMap<String, Map<String, String>>();
    for (int i = 0; i < quotesMeta.length; i++) {
      String item = quotesMeta[i];
      Map<String, String> current = new HashMap<String, String>();
      String[] itemQuotes = item.split(",", metaCount);
      for (int j = 0; j < meta.length; j++) {
        // A row with fewer fields than meta throws ArrayIndexOutOfBoundsException here, not a
        // JSONException.
        current.put(meta[j], itemQuotes[j]);
      }
      current.put("exchange", exchangeText);
      current.put("totalshares", totalShares);
      // meta must name a ticker column, or get returns null and the replace below throws.
      String ticker = current.get("ticker");
      // Backslashes and quotes are stripped only from the key; the stored ticker value keeps them.
      // Rows with the same cleaned ticker keep only the later row.
      ticker = ticker.replace("\\", "");
      ticker = ticker.replace("\"", "");
      out.put(ticker, current);
    }
    return out;
  }

  /**
   * Builds at most five trading days of minute data from the first five contentlist entries, keyed
   * by trade date in a TreeMap so days iterate in ascending date order. A previous close found in
   * firstSnapShot becomes every item's open; otherwise each item uses its own open price.
   */
  final TreeMap<Integer, ArrayList<ChartItem>> parseChart(String responseText) throws JSONException {
    /** 上一交易日收盘价优先从快照取 **/
    double yesClsPriceFromSnap = Double.MAX_VALUE;// yesClsPrice

    // Same removal of backslash-quote pairs as in PageResponseCallback.
    String input = responseText.replaceAll("\\\\\"", "");
    JSONObject jsonObject = new JSONObject(input);
    JSONArray jsonArr = jsonObject.getJSONArray("contentlist");

    String snapshotQuotesStr = jsonObject.optString("firstSnapShot");
    String snapshotMetaJsonStr = jsonObject.optString("snapShotMeta");

    // firstSnapShot is one comma-separated row whose column names come from snapShotMeta; only the
    // prevClosePrice column is read, and an unparsable value leaves the Double.MAX_VALUE marker.
    if (!TextUtils.isEmpty(snapshotQuotesStr) && !TextUtils.isEmpty(snapshotMetaJsonStr)) {
      String[] meta = snapshotMetaJsonStr.split(",");
      String[] snapshotQuotes = snapshotQuotesStr.split(",");
      for (int i = 0; i < meta.length; i++) {
        if (("prevClosePrice").equals(meta[i])) {
          String prevClosePrice = snapshotQuotes[i];
          try {
            yesClsPriceFromSnap = Double.parseDouble(prevClosePrice);
          } catch (NumberFormatException e) {
            e.printStackTrace();
          }
          break;
        }
      }
    }

    TreeMap<Integer, ArrayList<ChartItem>> out = new TreeMap<Integer, ArrayList<ChartItem>>();

    final int X_SHOWN_VALUES_COUNT = 5;
    for (int j = 0; j < X_SHOWN_VALUES_COUNT; j++) {
      // Placeholder key for a day that is missing or has an unparsable date; subtracting j keeps
      // the placeholders distinct and sorts them after real dates.
      int xShownValue = Integer.MAX_VALUE - j;
      ArrayList<ChartItem> itemArrayList = new ArrayList<ChartItem>();

      LogUtils.logDebug(TAG, "xShownValues_j: " + j);

      // Days beyond the length of contentlist get empty lists.
      if (j >= jsonArr.length()) {
        out.put(xShownValue, itemArrayList);
        continue;
      }

      JSONObject jsonObject2 = jsonArr.getJSONObject(j);
      String content = jsonObject2.getString("content");
      String dataString = jsonObject2.getString("tradedate");

      try {
        xShownValue = Integer.parseInt(dataString);
      } catch (NumberFormatException e) {
        e.printStackTrace();
        out.put(xShownValue, itemArrayList);
        continue;
      }

      // The list is registered before it is filled, so a day with empty content still appears with
      // an empty list.
      out.put(xShownValue, itemArrayList);

      if (TextUtils.isEmpty(content)) {
        continue;
      }

      // Column names come from the top-level meta shared by all days; fields are read by position
      // 0 to 12, so meta and each row need at least 13 fields.
      String metaStr = jsonObject.getString("meta");
      String[] meta = metaStr.split(",");
      int metaCount = meta.length;

      String[] quotesMeta = content.split(";");

      for (int i = 0; i < quotesMeta.length; i++) {
        String item = quotesMeta[i];
        ChartItem chartItem = new ChartItem();
        chartItem.tradeDate = dataString;
        String[] itemQuotes = item.split(",", metaCount);

        int clock = parseIntSafe(itemQuotes[0]);
        // The clock is hours and minutes packed as HHMM: 930 becomes "09:30" and 1305 becomes
        // "13:05"; an unparsable clock falls back to 1 and gives "00:01".
        chartItem.time = String.format("%02d:%02d", clock / 100, clock % 100);
        chartItem.ticker = itemQuotes[1];
        chartItem.shortName = itemQuotes[2];
        chartItem.exchangeCode = itemQuotes[3];
        chartItem.dataDate = itemQuotes[4];
        chartItem.label = itemQuotes[5];
        chartItem.currencyCode = itemQuotes[6];
        chartItem.high = parseDoubleSafe(itemQuotes[7]);
        chartItem.openPrice = parseDoubleSafe(itemQuotes[8]);
        chartItem.highPrice = parseDoubleSafe(itemQuotes[9]);
        chartItem.lowPrice = parseDoubleSafe(itemQuotes[10]);
        chartItem.amount = parseDoubleSafe(itemQuotes[11]);
        chartItem.volume = parseDoubleSafe(itemQuotes[12]);

        chartItem.open = (yesClsPriceFromSnap == Double.MAX_VALUE) ? chartItem.openPrice : yesClsPriceFromSnap;

        itemArrayList.add(chartItem);
      }
    }
    return out;
  }

  private static int parseIntSafe(String text) {
    int result;
    try {
      result = Integer.parseInt(text);
    } catch (NumberFormatException e) {
      e.printStackTrace();
      // A failed parse yields 1 rather than an exception, so bad fields show up as the value 1.
      result = 1;
    }
    return result;
  }

  private static double parseDoubleSafe(String text) {
    double result;
    try {
      result = Double.parseDouble(text);
    } catch (NumberFormatException e) {
      e.printStackTrace();
      // Same fallback of 1 for doubles; in parseKlines a bad close of 1 feeds directly into the
      // change and adjustment ratios.
      result = 1;
    }
    return result;
  }
}
