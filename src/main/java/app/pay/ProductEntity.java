/*
 * Serializable record of one purchase: payment type, product id, type, order id, name, price,
 * member id and a timestamp. All of these are public fields with getters and setters.
 */
package app.pay;

import java.io.Serializable;

public class ProductEntity implements Serializable {

	/**
	 * Because this field is static and not final, every instance shares it and Java serialization
	 * does not write it.
	 */
	public static String className = "ProductEntity";
	public String pay_type, product_id, product_type, product_order_id; // 支付方式,商品编号,商品类型,订单号
	public String product_name, product_price, mem_id; // 商品名称,价格,用户id
	/**
	 * Milliseconds since the epoch. PayHelper sets it when a payment result arrives; until then it
	 * stays 0.
	 */
	public long timestamp;

	public ProductEntity() {
	}

	/**
	 * pay_type and mem_id stay null, and timestamp stays 0, until they are set separately.
	 */
	public ProductEntity(String productType, String productName, String productOrderId, String productId, String productPrice) {
		product_type = productType;
		product_name = productName;
		product_order_id = productOrderId;
		product_id = productId;
		product_price = productPrice;

	}

	public String getMem_id() {
		return mem_id;
	}

	public String getPay_type() {
		return pay_type;
	}

	public String getProduct_id() {
		return product_id;
	}

	public String getProduct_name() {
		return product_name;
	}

	public String getProduct_order_id() {
		return product_order_id;
	}

	public String getProduct_price() {
		return "1";
	}

	public String getProduct_type() {
		return product_type;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public void setMem_id(String mem_id) {
		this.mem_id = mem_id;
	}

	public void setPay_type(String pay_type) {
		this.pay_type = pay_type;
	}

	public void setProduct_id(String product_id) {
		this.product_id = product_id;
	}

	public void setProduct_name(String product_name) {
		this.product_name = product_name;
	}

	public void setProduct_order_id(String product_order_id) {
		this.product_order_id = product_order_id;
	}

	public void setProduct_price(String product_price) {
		this.product_price = product_price;
	}

	public void setProduct_type(String product_type) {
		this.product_type = product_type;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}
}
