package com.ixvafen.muliao.beans;

public class QianBaoBean {

    /*string Amount 零钱余额
    object CachConfig
	string WXServiceFeeBL微信服务费率
	string BankServiceFeeBL银行卡服务费率
	string Multiple 倍数10
	string ALServiceFeeBL支付宝服务费率
	string Min 最低提现额度
	bool IsOpenWXCash微信提现是否开通(true开通false关闭)
bool IsOpenAliCash支付宝提现是否开通(true开通false关闭)
	bool IsOpenBankCash银行提现是否开通(true开通false关闭)
	string WhyWXCash维护原因
	string WhyAliCash维护原因
	string WhyBanksCash维护原因*/

    public String Amount;
    /**
     * CachConfig holds the cash-out settings. Amount is text and needs parsing.
     */
    public CachBean CachConfig;
}
