package vn.tellenix.distributionsales.response.productdetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Gson model for one product with all its unit prices, from GET sale/products/{id} and
 * sale/products/getList. It is Serializable so it can be passed in a Bundle, and it is also stored
 * as a cart line inside UserLocal, where quantity, total_prices and unit_id hold the line's choice.
 * Serializing it then requires ProductPrices to be Serializable too.
 */
public class ProductDetail implements Serializable
{

    @SerializedName("id")
    @Expose
    private Integer id;
    /**
     * The product id of an invoice line; product lists use id.
     */
    @SerializedName("product_id")
    @Expose
    private Integer productId;
    @SerializedName("sku")
    @Expose
    private String sku;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("image_album")
    @Expose
    private String imageAlbum;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("brand_id")
    @Expose
    private Integer brandId;
    @SerializedName("administrator_id")
    @Expose
    private Integer administratorId;
    @SerializedName("employee_id")
    @Expose
    private Integer employeeId;
    @SerializedName("catalogue_id")
    @Expose
    private Integer catalogueId;
    @SerializedName("hot_pick")
    @Expose
    private Integer hotPick;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("order")
    @Expose
    private Integer order;
    @SerializedName("deleted_at")
    @Expose
    private String deletedAt;
    @SerializedName("is_suggestion")
    @Expose
    private Integer isSuggestion;
    @SerializedName("product_prices")
    @Expose
    private List<ProductPrices> productPrices;
    /**
     * The quantity of the cart line. It starts at 1 when the JSON has none, like the quantity field
     * of the detail screen.
     */
    @SerializedName("quantity")
    @Expose
    private int quantity = 1;
    @SerializedName("total_prices")
    @Expose
    private double totalPrices;
    /**
     * The unit chosen for the cart line; 0 when none is chosen.
     */
    @SerializedName("unit_id")
    @Expose
    private int unitId;

    public ProductDetail() {
    }

    /**
     * Argument order as used by DetailOrderHistoryActivity when it rebuilds a cart line from a
     * product and an invoice line.
     */
    public ProductDetail(Integer id, Integer productId, String sku, String title, String image,
                         String imageAlbum, String description, Integer brandId,
                         Integer administratorId, Integer employeeId, Integer catalogueId,
                         Integer hotPick, String status, Integer order, String deletedAt,
                         Integer isSuggestion, List<ProductPrices> productPrices, int quantity,
                         double totalPrices, int unitId) {
        this.id = id;
        this.productId = productId;
        this.sku = sku;
        this.title = title;
        this.image = image;
        this.imageAlbum = imageAlbum;
        this.description = description;
        this.brandId = brandId;
        this.administratorId = administratorId;
        this.employeeId = employeeId;
        this.catalogueId = catalogueId;
        this.hotPick = hotPick;
        this.status = status;
        this.order = order;
        this.deletedAt = deletedAt;
        this.isSuggestion = isSuggestion;
        this.productPrices = productPrices;
        this.quantity = quantity;
        this.totalPrices = totalPrices;
        this.unitId = unitId;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getProductId() {
        return productId;
    }

    public void setProductId(Integer productId) {
        this.productId = productId;
    }

    public String getSku() {
        return sku;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getImageAlbum() {
        return imageAlbum;
    }

    public String getDescription() {
        return description;
    }

    public Integer getBrandId() {
        return brandId;
    }

    public Integer getAdministratorId() {
        return administratorId;
    }

    public Integer getEmployeeId() {
        return employeeId;
    }

    public Integer getCatalogueId() {
        return catalogueId;
    }

    public Integer getHotPick() {
        return hotPick;
    }

    public String getStatus() {
        return status;
    }

    public Integer getOrder() {
        return order;
    }

    public String getDeletedAt() {
        return deletedAt;
    }

    public Integer getIsSuggestion() {
        return isSuggestion;
    }

    public List<ProductPrices> getProductPrices() {
        return productPrices;
    }

    public void setProductPrices(List<ProductPrices> productPrices) {
        this.productPrices = productPrices;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public double getTotalPrices() {
        return totalPrices;
    }

    public void setTotalPrices(double totalPrices) {
        this.totalPrices = totalPrices;
    }

    public int getUnitId() {
        return unitId;
    }

    public void setUnitId(int unitId) {
        this.unitId = unitId;
    }
}
