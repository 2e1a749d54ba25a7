/*
 * One transaction row, filled by TransactionsCallback with all four values as the server's
 * strings.
 */
package model;

public class TransactionItem {
    public String date;
    public String type;
    public String points;
    public String balance;
}
