/*
 * Exports the local product catalog to one or more remote endpoints, one per configured alias, and
 * pushes changed stock quantities to them. exportProducts cuts the product ids into batches of up
 * to 100 and, for each alias, exportBatch runs ordered stages: raw materials, then recipes and the
 * catalog upload, then a second pass for products whose recipes referenced intermediaries that had
 * no remote UUID yet. Remote UUIDs returned by the server are saved through ProductSyncService and
 * read back when later payloads are built, so raw materials and intermediaries must be pushed
 * before the recipes that reference them. Every stage writes a report file, and any ERROR message
 * stops the remaining stages of that batch. Stock quantities come from global events newer than
 * the last sync time, which moves forward only when every alias was pushed.
 */
package unnamed;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.datatype.jsr310.JavaTimeModule;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.awt.Component;
import java.awt.Desktop;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;
import java.util.stream.Collectors;

import net.andreinc.aleph.AlephFormatter;
import net.sourceforge.barbecue.BarcodeException;
import net.sourceforge.barbecue.BarcodeFactory;

import ro.ixsanix.nomenclatura.Product;
import ro.ixsanix.nomenclatura.ProductSyncResourceType;
import ro.ixsanix.restaurant.base.globalevents.GlobalEventFilters;
import ro.ixsanix.restaurant.base.globalevents.GlobalEventResultItem;
import ro.ixsanix.restaurant.base.globalevents.GlobalEventTopicEnum;
import ro.ixsanix.restaurant.logic.RestLogic;
import ro.ixsanix.restaurant.modules.devertopcatalogsync.DeverTopCatalogSyncConfigs;
import ro.ixsanix.restaurant.modules.devertopcatalogsync.FoodCatalogBean;
import ro.ixsanix.restaurant.modules.devertopcatalogsync.FoodCategoryBean;
import ro.ixsanix.restaurant.modules.devertopcatalogsync.FoodProductBean;
import ro.ixsanix.restaurant.modules.devertopcatalogsync.SpecializedCatalogBean;
import ro.ixsanix.restaurant.modules.devertopcatalogsync.rawmaterials.RawMaterialBean;
import ro.ixsanix.restaurant.modules.devertopcatalogsync.rawmaterials.RawMaterialCatalogBean;
import ro.ixsanix.restaurant.modules.devertopcatalogsync.recipes.RecipeBean;
import ro.ixsanix.restaurant.modules.devertopcatalogsync.recipes.RecipeItemBean;
import ro.ixsanix.restaurant.modules.devertopcatalogsync.recipes.UM;
import ro.ixsanix.stocks.Stock;
import ro.ixsanix.stocks.StockLogic;
import ro.prinezo.odf.gearbox.common.ODFId;
import ro.prinezo.odf.microservices.stocks.StockInfoItemDDD;
import ro.prinezo.odf.microservices.stocks.StockSettlementEventRequestDDD;
import ro.prinezo.utils.noarch.AsyncComeBackLater;
import ro.prinezo.utils.noarch.FileUtils;
import ro.prinezo.utils.noarch.Formatters;
import ro.prinezo.utils.noarch.Logger;
import ro.prinezo.utils.noarch.Validators;

/**
 * Singleton: the only constructor is private and getInstance creates the instance lazily, so the
 * cache loaders, the product listener and the export thread are set up once per process.
 */
public final class CatalogExporter
{
    /**
     * Per-alias URLs and options; every export path reads it without a null check, so it must be
     * assigned before any export method runs.
     */
    public DeverTopCatalogSyncConfigs configs;

    /**
     * Field initializers run before the constructor body, so these five loaders are registered
     * before the ones in the constructor; each later get call still passes the cache key, e.g.
     * productCache.get("products", id).
     */
    private CacheRegistry unitCache=CacheRegistry.getInstance().register("units",new UnitsLoader());
    private CacheRegistry stockCache=CacheRegistry.getInstance().register("stocks",new StocksLoader());
    private CacheRegistry productCache=CacheRegistry.getInstance().register("products",new ProductsLoader());
    private CacheRegistry categoryCache=CacheRegistry.getInstance().register("categories",new CategoriesLoader());
    private CacheRegistry sectionCache=CacheRegistry.getInstance().register("sectii",new SectionsLoader());

    /**
     * Registers the remaining loaders, adds a listener for product changes with the value 10, and
     * starts an ExportThread that is handed this instance.
     */
    private CatalogExporter()
    {
        CacheRegistry.getInstance().register("tva", new TvaLoader());
        CacheRegistry.getInstance().register("currencies", new CurrenciesLoader());
        CacheRegistry.getInstance().register("recipes", new RecipesLoader());

        ProductCatalog.getInstance().addObjectListener(new ProductChangeListener(),10);
        // The returned instance is discarded; the call is made only so the sync service singleton
        // is created now.
        ProductSyncService.getInstance(); // initializam
        new ExportThread(this).start();
    }

    /**
     * Synchronized so that two threads calling at once cannot both see null and build two
     * exporters, each of which would start its own export thread.
     */
    public static synchronized CatalogExporter getInstance()
    {
        if (instance == null)
        {
            instance = new CatalogExporter();
        }
        return instance;
    }

    /**
     * Pushes the given products to every alias in batches and adds to fullyExported each id that
     * every alias accepted. Each pass of the outer loop takes up to 100 not-yet-taken ids in list
     * order, so 250 ids give batches 1-100, 101-200 and 201-250; duplicated ids are taken only
     * once. An id is marked taken before it is pushed, so a failed product is not retried in a
     * later batch. The loop ends when a pass finds no id left to take.
     */
    public final void exportProducts(final List<Integer> ids, Component parent, Set<Integer> fullyExported)
    {
        Set<Integer> toPush = new LinkedHashSet<Integer>();
        for (Integer refId_: ids)
        {
            toPush.add(refId_);
        }
        // daca avem config de curatat codurile externe ...
        final int batchSize = 100;
        // Cleanup runs only for aliases that have it switched on and only after the user confirms;
        // it drops the stored external codes for the five resource types, so the next pushes on
        // that alias go out without remote UUIDs.
        for (String alias_: getPushAliases())
        {
            if (configs.isAskForCleanupBeforeExporting(alias_) && Dialogs.confirm(parent, "Stergem codurile externe DE PRODUS pt alias " + alias_ //
                            + " ( apasati DA doar la indicatia personalului tehnic !!!! ) ", DialogOption.confirmare)) {
                ProductSyncResourceType[] resourceTypes = {ProductSyncResourceType.CATALOG_TLN, ProductSyncResourceType.CATALOG,
                        ProductSyncResourceType.CATEGORY, ProductSyncResourceType.RAW_MATERIAL,
                        ProductSyncResourceType.PRODUCT};
                ProductSyncService.getInstance().clearExternalCodes(alias_, toResourceNames(resourceTypes));
            }
        }
        Set<Integer> exported = new HashSet<Integer>();
        Set<Integer> batch = new HashSet<Integer>();
        long start = System.currentTimeMillis();
        // First guess of 30 s per item for the ETA; after each batch it becomes elapsed time
        // divided by the ids taken so far, e.g. 100 ids in 50,000 ms gives 500 ms per item.
        double msPerItem = 30000.0;
        while (true)
        {
            batch.clear();
            // One-based index of the batch's first id in the overall count: 1 for the first batch,
            // 101 for the second.
            int lotStart = exported.size() + 1;
            // produs -> aliasurile pe care nu a fost (inca) exportat
            Map<Integer, Set<String>> cannotExportAliases = new HashMap<Integer, Set<String>>();
            for (Integer refId : ids) {
                if (exported.contains(refId)) {
                    continue;
                }
                batch.add(refId);
                // Marked as taken now, before any alias has tried it, which is what moves the next
                // pass on to the following ids.
                exported.add(refId);
                for (String alias : getPushAliases()) {
                    // Every alias starts as pending for the product; an alias is crossed off only
                    // when exportBatch reports the product as pushed there.
                    Set<String> aliasCannotPush = cannotExportAliases.getOrDefault(refId, new HashSet<String>());
                    aliasCannotPush.add(alias);
                    cannotExportAliases.put(refId, aliasCannotPush);
                }
                if (batch.size() >= batchSize) {
                    break;
                }
            }
            // An empty batch means every id has already been taken in an earlier pass.
            if (batch.size() == 0) {
                break;
            }
            // The cast applies to msPerItem before the multiplication, so 500.7 ms becomes 500;
            // with 250 ids the ETA is start plus 125,000 ms.
            long eta = start + (long) msPerItem * ids.size();
            for (String alias : getPushAliases()) {
                String message = AlephFormatter.str("Processing alias #{alias} : batch #{lotstart}-#{lotstop} of #{total} ; overall ETA : #{finish}").arg("alias", alias).arg("lotstart", lotStart)//
                        .arg("lotstop", "" + (lotStart + batch.size() - 1)).arg("total", (ids.size())) //
                        .arg("finish", Formatters.DATE_AND_TIME_AND_SECONDS_HUMAN_FORMAT.format(new Date(eta))).fmt();
                Set<Integer> productsPushed = new HashSet<Integer>();
                // exportBatch adds the whole batch to productsPushed only when both of its passes
                // finish, so per alias a batch counts as all pushed or none.
                exportBatch(batch, alias, false, parent, productsPushed, message);
                for (Integer pushed_ : productsPushed) {
                    // get never returns null here because every pushed id came from this batch and
                    // was given an entry above.
                    cannotExportAliases.get(pushed_).remove(alias);
                }
            }
            long now = System.currentTimeMillis();
            long spent = now - start;
            // Averages over every id taken so far, including those still pending, so the ETA of
            // the next batch uses the measured speed.
            msPerItem = (double) spent / exported.size();
            // Products whose pending set is empty were accepted by every alias; the set
            // accumulates across batches.
            fullyExported.addAll(cannotExportAliases.keySet().stream().filter(prod -> {
                if (cannotExportAliases.get(prod).size() == 0) {
                    return true;
                }
                return false;
            }).collect(Collectors.toSet()));
            Logger.logWarning(this, "Urmatoarele produse au fost exportate partial sau deloc : " + //
                    cannotExportAliases.keySet().stream().filter(prod -> { if (cannotExportAliases.get(prod).size() > 0) return true; return false; }).collect(Collectors.toSet()));
        }
    }

    /**
     * Maps the enum constants to their names, keeping the array order.
     */
    private static List<String> toResourceNames(final ProductSyncResourceType[] resourceTypes) {
        List<String> ret = new ArrayList<String>();
        for (int i = 0; i < resourceTypes.length; i++) {
            ret.add(resourceTypes[i].name());
        }
        return ret;
    }

    // ------------------------------------------------------- PRIVATE

    private static CatalogExporter instance=null;

    /**
     * The keys of the product push URL map decide which aliases are exported; each call returns a
     * fresh list built from the current config.
     */
    final List<String> getPushAliases() {
        return new ArrayList(CatalogExporter.this.configs.getPushProductsUrls().keySet());
    }

    /**
     * Adds to the map every raw material reached from the product's recipe, walking into the
     * recipes of intermediate products. A line with a positive rawMaterialId is a raw material and
     * is stored once by id, the first name and unit found being kept; any other line names a
     * product whose own recipe is walked in turn. A product whose recipe id is not positive adds
     * nothing.
     */
    private void collectRawMaterials(int prId, Map<Integer, RawMaterialBean> rawMaterials)
    {
        int recId=RestLogic.getInstance().getRecipeId(prId);
        if (recId>0)
        {
            Vector<RecipeLine> lines=CacheRegistry.getInstance().get("recipes", recId);
            for (RecipeLine recipeLine : lines)
            {
                if (recipeLine.rawMaterialId > 0) // raw material
                {
                    int rmId = recipeLine.rawMaterialId;
                    if (rawMaterials.get(rmId) == null)
                    {
                        RawMaterialBean rmat = new RawMaterialBean(rmId, null, recipeLine.name, recipeLine.unit);
                        rawMaterials.put(rmId, rmat);
                    }
                } else {
                    collectRawMaterials(recipeLine.productId, rawMaterials);
                }
            }
        }
    }



    /**
     * Builds one raw material catalog for all materials used by the batch, POSTs it to the alias's
     * raw material URL and stores the UUIDs the server sends back. These must be saved before
     * buildRecipe runs, since recipe items point at raw materials by their stored UUID.
     */
    private void exportRawMaterials(Set<Integer> productIds, String alias, Vector<ExportMessage> messages)
    {
        Map<Integer,RawMaterialBean> rawMaterialMap=new HashMap<Integer, RawMaterialBean>();
        for (Integer prodId_: productIds)
        {
            collectRawMaterials(prodId_,rawMaterialMap);
        }

        RawMaterialCatalogBean bean=new RawMaterialCatalogBean();

        for (int rmID: rawMaterialMap.keySet())
        {
            // A fresh bean is filled from the collected one plus the UUID already stored for this
            // alias, so the server can match materials that were pushed before.
            RawMaterialBean rm=new RawMaterialBean();
            RawMaterialBean rmData=rawMaterialMap.get(rmID);
            rm.setErpLocalId(rmID);
            rm.setName(rmData.getName());
            rm.setUm(rmData.getUm());

            String remoteUUID=ProductSyncService.getInstance().getRemoteUUID(alias,ProductSyncResourceType.RAW_MATERIAL,rmID);
            rm.setRemoteUUID(remoteUUID);
            bean.add(rm);
        }
        String url=configs.getPushRawMaterialsUrls().get(alias);

        Vector<String> myErrors=new Vector<String>();
        RawMaterialCatalogBean result=(RawMaterialCatalogBean) pushJson(url,bean,"POST",configs.getGsonDateFormat(),RawMaterialCatalogBean.class,myErrors);

        // Server error texts are added as INFO and do not block on their own; only the null result
        // below adds an ERROR.
        addMessages(myErrors, messages);

        if (result==null)
        {
            // This ERROR makes the following writeStageReport throw, which ends the batch before
            // recipes are built.
            messages.add(newMessage("Catalog push refused by server : "+ CommandLineArgs.toJson(bean,configs.getGsonDateFormat()),MessageSeverity.ERROR));
            return ;
        }

        // aici salvam UUID-uri
        for (RawMaterialBean frb: result.getRawMaterialBeanList())
        {
            // Saved by the erpLocalId the server echoes back, with an empty last argument.
            ProductSyncService.getInstance().saveRemoteUUID(alias,ProductSyncResourceType.RAW_MATERIAL, frb.getErpLocalId(),frb.getRemoteUUID(),"");
        }
    }

    /**
     * Copies every error text into the message list as an INFO message, keeping their order.
     */
    private static void addMessages(Vector<String> src,Vector<ExportMessage> dst)
    {
        for (String s_: src)
        {
            dst.add(newMessage(s_,MessageSeverity.INFO));
        }
    }

    private static ExportMessage newMessage(String msg, MessageSeverity severity) {
        return new ExportMessage(severity,msg);
    }

    /**
     * Builds one RecipeBean per product id that has a recipe; ids without a recipe get no entry in
     * the returned map. The two sets are filled by buildRecipe as described there, and stage only
     * changes which warnings are added.
     */
    private Map<Integer,RecipeBean> buildRecipes(Set<Integer> recipeIds, String alias, Vector<ExportMessage> messages, Set<Integer> simpleProductsWithRecipes, Set<Integer> simpleProducts, int stage)
    {
        Map<Integer, RecipeBean> recipeBeans = new HashMap<Integer, RecipeBean>();
        for (Integer recipeId: recipeIds)
        {
            buildRecipe(recipeId, recipeBeans, alias, simpleProductsWithRecipes, simpleProducts, messages, stage);
        }
        return recipeBeans;
    }

    /**
     * recipeId is used as a product id: it is passed to getRecipeId, used as the products cache
     * key and as the key in recipeBeans. Raw material lines become items that point at the stored
     * RAW_MATERIAL UUID with a standardized unit. A product line becomes an intermediary item only
     * when that product already has a PRODUCT UUID on this alias; otherwise the line is left out,
     * the referenced product goes into simpleProductsWithRecipes and the main product into
     * simpleProducts, so exportBatch can push the intermediary first and rebuild this recipe in
     * stage 2.
     */
    private void buildRecipe(int recipeId, Map<Integer, RecipeBean> recipeBeans, String alias, Set<Integer> simpleProductsWithRecipes, Set<Integer> simpleProducts, Vector<ExportMessage> messages, int stage)
    {
        int recDb=RestLogic.getInstance().getRecipeId(recipeId);
        if (recDb>0)
        {
            Vector<RecipeLine> lines = CacheRegistry.getInstance().get("recipes", recDb);
            RecipeBean recBean = new RecipeBean();

            for (final RecipeLine line : lines)
            {
                if (line.rawMaterialId > 0) // raw material
                {
                    RecipeItemBean riBean = new RecipeItemBean();
                    int rm = line.rawMaterialId;
                    riBean.setRawMaterialOrIntermediaryProductLocalId(rm);
                    final String remoteUUID = ProductSyncService.getInstance().getRemoteUUID(alias, ProductSyncResourceType.RAW_MATERIAL, rm);
                    riBean.setProductId(ODFId.of(remoteUUID));
                    riBean.setIntermediaryProduct(false);

                    // The raw material id is also the stock id here; the stock record gives the
                    // unit whose symbol is mapped.
                    Stock stock = CacheRegistry.getInstance().get("stocks", rm);
                    final UnitEntity umEntity = CacheRegistry.getInstance().get("units", stock.getIdUnit());
                    // The symbol is tried directly first, and the configured explicit mappings are
                    // used only when it does not parse.
                    UM u = UM.fromString(umEntity.symbol);
                    if (u == null) {
                        // now let's try explicit mappings if exists
                        Map<String, String> explicitMappings = configs.getMeasurementUnitsExplicitMappings();
                        if (explicitMappings != null) {
                            String umAsString = explicitMappings.get(umEntity.symbol);
                            if (umAsString != null) {
                                u = UM.fromString(umAsString);
                            }
                        }
                    }

                    // Returning here drops the whole recipe for this product, since it is never
                    // put in the map, and the ERROR makes the stage report block the batch.
                    if (u == null) {
                        messages.add(newMessage("Cannot map local measurement unit \"" + umEntity.symbol + "\" to a standardized measurement unit . " +//
                                "Skipping. Use config->measurementUnitsExplicitMappings to fix this .", MessageSeverity.ERROR));
                        return;
                    }

                    riBean.setGrossQty(line.quantity);
                    riBean.setStandardizedMeasurementUnit(u);
                    recBean.add(riBean);

                }
                else
                {
                    int refProduct = line.productId;

                    RecipeItemBean riBean = new RecipeItemBean();
                    riBean.setRawMaterialOrIntermediaryProductLocalId(refProduct);
                    riBean.setGrossQty( line.quantity);
                    // Intermediary items are always counted in pieces, whatever unit the
                    // referenced product uses.
                    riBean.setStandardizedMeasurementUnit(UM.Buc);

                    final String remoteUUID = ProductSyncService.getInstance().getRemoteUUID(alias, ProductSyncResourceType.PRODUCT, refProduct);

                    // A stored UUID means the intermediary was already pushed on this alias, so it
                    // can be referenced now.
                    if (remoteUUID != null) {
                        riBean.setProductId(ODFId.of(remoteUUID));
                        riBean.setIntermediaryProduct(true);
                        recBean.add(riBean);
                        continue;
                    }

                    // intermediary to be defined ...

                    Product original = CacheRegistry.getInstance().get("products", recipeId);
                    simpleProductsWithRecipes.add(refProduct);
                    simpleProducts.add(recipeId);
                    // In either stage the item stays out of the recipe; only in stage 2 is the
                    // still-missing UUID reported as a warning, which does not block.
                    if (stage >= 2)
                    {
                        messages.add(newMessage("Skipping recipe item for main product " + original.getName() + " : Intermediary product id " + refProduct + " ( " + line.name + " ) has no remoteUUID value (step2)", MessageSeverity.WARN));
                    }
                }
            }

            // now adding gramaj_net
            String gramaj0 = ProductCatalog.getInstance().getProductAttributes(recipeId).get("gramaj");
            // The net weight is filled from the gross part of the product's gramaj attribute, and
            // only when that part parses as a double; otherwise netWeight is left as it was.
            if (Validators.correctString(gramaj0))
            {
                final String gramajNetSt = AppUtils.extractNetWeight(gramaj0);
                final String gramajBrutSt = AppUtils.extractGrossWeight(gramaj0);

                // When the net and gross parts differ, the gross value is read as kilograms and
                // turned into grams, rounded to whole numbers: a gross part of 0.25 gives 250.
                boolean manualKg = !gramajNetSt.equalsIgnoreCase(gramajBrutSt);

                if (Validators.correctDouble(gramajBrutSt))
                {
                    if (manualKg) {
                        double result = MathUtils.round(Double.parseDouble(gramajBrutSt) * 1000., 0);
                        recBean.setNetWeight(result); // in grams !
                        Product original = productCache.get("products", recipeId);

                        messages.add(newMessage("Found \".\" in gramaj net (" + gramaj0 + ") at " + original.getName() + " . Considering as kg . Using " + result + " as computed net weight in grams !.", MessageSeverity.WARN));
                    }
                    else
                    {
                        // When the two parts match, the gross value is taken as grams unchanged.
                        recBean.setNetWeight(Double.parseDouble(gramajBrutSt)); // in grams !
                    }
                }
            }

            // A net weight equal to 999999.0 is treated as not set and gives a WARN, which does
            // not stop the export.
            if (AppUtils.isZero(recBean.getNetWeight() - 999999.0))
            {
                Product prod = ProductCatalog.getInstance().getProduct(recipeId);
                String msg = "Gramaj nesetat la produsul " + prod.getName();
                messages.add(newMessage(msg,MessageSeverity.WARN));
            }

            // The recipe is stored even when every line was skipped and it has no items.
            recipeBeans.put(recipeId, recBean);
        }
    }


    /**
     * Finds the highest severity among the messages and always writes the stage's report file.
     * With any ERROR or worse, the file is opened on the desktop when a parent component was given
     * and a BlockingErrorException is thrown so the caller skips the remaining stages; with only
     * INFO and WARN messages, or none, the file is written without opening it and the stages go
     * on.
     */
    private void writeStageReport(final Vector<ExportMessage> messages, String stage, Date startDate, Component parent, boolean forceOpenErrFile) throws BlockingErrorException
    {
        int maxSeverity=-1;
        for (ExportMessage msg: messages)
        {
            MessageSeverity severity=msg.severity;
            if (severity.severity>maxSeverity)
            {
                maxSeverity=severity.severity;
            }
        }


        if (maxSeverity>=MessageSeverity.ERROR.severity)
        {
            writeErrorFileSafely(messages,stage,startDate,parent!=null);
            throw new BlockingErrorException("Blocking error in stage "+stage);
        }
        writeErrorFileSafely(messages,stage,startDate,false);
    }

    /**
     * A failed report write is only logged, so it never stops the export or hides the
     * BlockingErrorException that may follow.
     */
    private  void writeErrorFileSafely(Vector<ExportMessage> messages, String fNamePrefix, Date startDate, boolean forceOpenErrFile)
    {
        try
        {
            writeErrorFile(startDate,messages,fNamePrefix, forceOpenErrFile);
        }
        catch (IOException e)
        {
            Logger.logError(this,e);
        }
    }

    /**
     * Sends the products through the same batch pipeline marked as deleted, with no parent, so no
     * report file is opened on the desktop.
     */
    void exportDeletedProducts(Set<Integer> refIds, String alias, Set<Integer> succesfullyExported, String batchMessage)
    {
        exportBatch(refIds, alias, true, null, succesfullyExported, batchMessage);
    }

    /**
     * Runs the staged export of one batch on one alias inside the TransactionManager. Pass 1
     * pushes raw materials, builds recipes and uploads the batch plus the intermediaries it needs;
     * pass 2 rebuilds the recipes that lacked intermediary UUIDs and uploads those products again.
     * Each pass commits in a finally, even after a blocking error, and rolls back on SQLException.
     * All refIds, including products skipped by category exclusion, are added to
     * succesfullyExported only when both passes reach the end.
     */
    private void exportBatch(Set<Integer> refIds, String alias, boolean deleted, Component parent, Set<Integer> succesfullyExported, String batchMessage)
    {
        Logger.logInfo(this,batchMessage);
        Date startDate=new Date();
        TransactionManager tMan = TransactionManager.getInstance();
        Set<Integer> exported = new LinkedHashSet<Integer>();
        LinkedHashSet<Integer> produseSimpleFaraReteta = new LinkedHashSet<Integer>();
        try
        {
            // Products whose section and category are excluded for this alias are left out of
            // every stage.
            for (Integer prodId : refIds)
            {
                Product prod= productCache.get("products", prodId);
                CategoryEntity categ= categoryCache.get("categories", prod.getIdCategorie());
                CategoryRef section= sectionCache.get("sectii", categ.sectionId);
                if (configs.isCategoryExcluded(section.name, categ.name, alias)) {
                    continue;
                }
                exported.add(prodId);
            }

            try
            {

                Vector<ExportMessage> messages=new Vector<ExportMessage>();
                //
                // PASUL 1: PUSH CATALOG - materii prime

                if (!deleted) {
                    // Deleted products push no raw materials, but the stage report is still
                    // written, then with an empty list.
                    exportRawMaterials(exported, alias, messages);
                }
                // Stage names become the report file name prefixes, and every report of one batch
                // lands in the same folder because they share startDate.
                writeStageReport(messages,"ExportMateriiPrime",startDate,parent,true);

                messages=new Vector<ExportMessage>();
                // aici generam recipes
                Set<Integer> produseCompuse=new LinkedHashSet<Integer>();

                // Stage 1: intermediaries without a remote UUID go into produseCompuse, and the
                // main products whose recipes lost such items go into produseSimpleFaraReteta.
                Map<Integer,RecipeBean> recipeBeans=buildRecipes(exported, alias , messages, produseCompuse, produseSimpleFaraReteta, 1);
                writeStageReport(messages,"ExportCatalogStage12Recipes",startDate,parent,true); // write error file for stage-1 - recipes

                // The intermediaries are uploaded with the batch so they get remote UUIDs during
                // this stage; they are not checked against the category exclusion.
                Set<Integer> combined=new LinkedHashSet<Integer>(); // products AND their intermediary
                combined.addAll(produseCompuse);
                combined.addAll(exported);
                messages=new Vector<ExportMessage>();
                // Products in produseSimpleFaraReteta go out without a recipe here; their full
                // recipe follows in pass 2.
                buildCatalog(combined, alias, deleted, messages,produseSimpleFaraReteta,recipeBeans);
                writeStageReport(messages,"ExportCatalogStage12Upload",startDate,parent,true); // write error file for stage-1 upload



            }
            catch (BlockingErrorException be)
            {
                Logger.logException(this,be);
                return;
            }
            finally
            {
                // Commits also when a blocking error returns early, so what earlier stages stored
                // is kept.
                tMan.commit();
            }
        }
        catch (SQLException sqle)
        {
            Logger.logException(this, sqle);
            try
            {
                tMan.rollback();
            }
            catch (SQLException sqle1)
            {
                Logger.logException(this,sqle1);
            }
            return;
        }
        finally
        {
            tMan.release();
        }

        // PASUL 2: catalog si reteta pentru produsele intermediare fara remoteUUID din pasul 1
        // build reteta pentru produse fara reteta care sunt referentiate in reteta altui produs
        try
        {
            try
            {
                // Stage 2 rebuilds the recipes of the products left incomplete in stage 1, now
                // that their intermediaries may have UUIDs; products still missing one are
                // collected in produse1 and uploaded again without a recipe.
                Vector<ExportMessage> messages=new Vector<ExportMessage>(); ;Set<Integer> produse0=new LinkedHashSet<Integer>(); Set<Integer> produse1=new LinkedHashSet<Integer>();;Map<Integer, RecipeBean> recipeBeans =buildRecipes(produseSimpleFaraReteta,alias,messages,produse0,produse1,2);

                writeStageReport(messages,"ExportCatalogStage2Recipes",startDate,parent,true); // write error file for stage-2 - recipes

                messages=new Vector<ExportMessage>();

                // Only the incomplete products from stage 1 are uploaded; when there were none,
                // nothing is sent.
                buildCatalog(produseSimpleFaraReteta,alias,deleted,messages,produse1,recipeBeans);

                writeStageReport(messages,"ExportCatalogStage2Upload",startDate,parent,true); // write error file for stage-2 - upload

            }
            catch (BlockingErrorException be)
            {
                Logger.logException(this,be);
                return;
            }
            finally
            {
                tMan.commit();
            }
        }
        catch (SQLException sqle)
        {
            sqle.printStackTrace();
            try
            {
                tMan.rollback();
            }
            catch (SQLException sqle1)
            {
            }
            return;
        }
        finally
        {
            tMan.release();
        }

        // update succesfullyExported
        succesfullyExported.addAll(refIds);
    }

    /**
     * Groups the products into one FoodCatalogBean per section, each category appearing once
     * inside its section, and POSTs each section's catalog to the alias's product URL. Every
     * section, category and product carries the UUID already stored for this alias, and the UUIDs
     * in each response are saved by collectSyncedIds. Products are skipped when their own status
     * is 2, unless deleted is true, and when their category or section has status 2, also on
     * deletes.
     */
    private void buildCatalog(Set<Integer> produsePtUpload, String alias, boolean deleted, Vector<ExportMessage> messages, Set<Integer> produseSimpleFaraReteta, Map<Integer, RecipeBean> recipeBeans)
    {
        // catalog nomenclator

        Map<Integer,FoodCatalogBean> categSectii=new HashMap<Integer, FoodCatalogBean>();
        Map<Integer, SpecializedCatalogBean> sectionsCopies=new HashMap<Integer, SpecializedCatalogBean>();
        Map<Integer,FoodCategoryBean> categs=new HashMap<Integer, FoodCategoryBean>();
        for (Integer prodId:produsePtUpload)
        {
            Product prod=CacheRegistry.getInstance().get("products", prodId);
            if (prod.getStatus()==2 && !deleted)
            {
                continue;
            }
            int categId=prod.getIdCategorie();
            CategoryEntity catgLocal=CacheRegistry.getInstance().get("categories", categId);
            if (catgLocal.status ==2)
            {
                continue;
            }
            int sectionId = catgLocal.sectionId;
            CategoryRef categSection=CacheRegistry.getInstance().get("sectii", catgLocal.sectionId);
            if (categSection.status ==2)
            {
                continue;
            }

            FoodCatalogBean foodCat=categSectii.get(sectionId);
            if (foodCat==null)
            {
                // The section's catalog node is built once per section, with the section name as
                // every label and description and its stored CATALOG and CATALOG_TLN UUIDs.
                foodCat=new FoodCatalogBean();
                {
                    CategoryRef section=categSection;
                    int sectId = section.id;
                    SpecializedCatalogBean tlnSectCopy = sectionsCopies.get(sectId);
                    if (tlnSectCopy == null)
                    {
                        tlnSectCopy = new SpecializedCatalogBean();
                        tlnSectCopy.setLastUpdated(section.lastUpdated);
                        tlnSectCopy.setCatalogDescription(section.name);
                        tlnSectCopy.setTopLevelNodeDescription(section.name);
                        tlnSectCopy.setCatalogLabel(section.name);
                        tlnSectCopy.setTopLevelNodeLabel(section.name);
                        String catalogUUID = ProductSyncService.getInstance().getRemoteUUID(alias, ProductSyncResourceType.CATALOG, sectId);
                        String tlnSectUUID = ProductSyncService.getInstance().getRemoteUUID(alias, ProductSyncResourceType.CATALOG_TLN, sectId);
                        tlnSectCopy.setUuid(catalogUUID);
                        tlnSectCopy.setTopLevelNodeUUID(tlnSectUUID);
                        tlnSectCopy.setErpLocalId(sectId);
                        sectionsCopies.put(sectId, tlnSectCopy);
                    }
                    foodCat.setCatalog(tlnSectCopy);
                }
                categSectii.put(sectionId,foodCat);
            }

            int categoryId=catgLocal.id;

            // A category bean is made the first time one of its products appears and is added to
            // its section's catalog right then.
            FoodCategoryBean fcBean = categs.get(categoryId);

            if (fcBean==null)
            {
                fcBean = new FoodCategoryBean();
                fcBean.setErpLocalId(categoryId);
                fcBean.setLastUpdated(catgLocal.lastUpdated);
                fcBean.addName("RO",catgLocal.name);
                fcBean.addDescription("RO",catgLocal.name);
                fcBean.setBulkWeight(catgLocal.bulkWeight);
                fcBean.setDepartmentCode(catgLocal.departmentCode);
                fcBean.setNrOrdine(catgLocal.sortOrder);
                VatEntity aec = CacheRegistry.getInstance().get("tva", catgLocal.vatId);
                final double v = MathUtils.normalize(aec.rate);
                // The normalized rate is multiplied by 100 and truncated to an int, so a
                // normalized 0.25 is sent as 25.
                fcBean.setVat(Integer.valueOf((int) (v * 100)));

                String uuid=ProductSyncService.getInstance().getRemoteUUID(alias,ProductSyncResourceType.CATEGORY, categoryId);

                fcBean.setUuid(uuid);
                categs.put(categoryId,fcBean);

                foodCat.getCategories().add(fcBean);
            }

            FoodProductBean fpBean=new FoodProductBean();
            fpBean.setErpLocalId(prodId);
            fpBean.addName("RO",prod.getName());
            fpBean.addDescription("RO",prod.getName());

            // Products with a stock item take the stock's unit symbol; products without one are
            // sent in pieces.
            int stockId=StockLogic.getInstance().getStockItemId(prodId);

            if (stockId>0) // produs cu stoc
            {
                Stock stoc=stockCache.get("stocks", stockId);
                UnitEntity unit=unitCache.get("units", stoc.getIdUnit());

                fpBean.setUnitSymbol(unit.symbol);
            }
            else // produs de tip serviciu, don't care
            {
                fpBean.setUnitSymbol("Buc");
            }
            // When the currency cache has no entry for the category's currency, RON is sent.
            CurrencyEntity aecu = CacheRegistry.getInstance().get("currencies", catgLocal.currencyId);
            if (aecu==null)
            {
                fpBean.setCurrencyCode("RON");
            }
            else
            {
                fpBean.setCurrencyCode(aecu.code);
            }
            fpBean.setLastUpdated(prod.getLastUpdated());
            fpBean.setSellPrice(RestLogic.getInstance().getPrice(prodId));
            fpBean.setUuid(ProductSyncService.getInstance().getRemoteUUID(alias,ProductSyncResourceType.PRODUCT,prodId));
            // The parent is whatever UUID the category bean holds, which is the value stored for
            // this alias before this push.
            fpBean.setParentUUID(fcBean.getUuid());

            fpBean.setDeleted(deleted);
            fpBean.setSellUnlisted(prod.isUzIntern()); // adica este unlisted
            List<String> prodEAN13=ProductCatalog.getInstance().getBarcodes(prodId);
            // A 13-character code is checked on its first 12 characters, since createEAN13 is
            // given the code without its check digit; codes of other lengths are checked as they
            // are. The code added is always the unchanged input, and a code the factory rejects is
            // dropped without a message.
            for (String ean: prodEAN13)
            {
                try
                {
                    String eanNormal=ean;
                    if (ean.length()==13)
                    {
                        eanNormal=ean.substring(0,12);
                    }
                    BarcodeFactory.createEAN13(eanNormal);
                    fpBean.getEan13Codes().add(ean);
                }
                catch (BarcodeException be)
                {
                    // EAN invalid, nu il trimitem
                }
            }
            // A recipe is attached only to products not marked incomplete and only when
            // buildRecipes produced one for them.
            if (!produseSimpleFaraReteta.contains(prodId))
            {
                RecipeBean reteta=recipeBeans.get(prodId);
                if (reteta!=null)
                {
                    fpBean.setRecipe(reteta);
                }
            }
            fcBean.getItems().add(fpBean);
        }

        List<Integer> syncIds = new ArrayList<Integer>();
        List<Object> pings=new ArrayList<Object>();

        for (FoodCatalogBean bean: categSectii.values())
        {
            // le ordonam
            FoodCatalogBean beans=bean;
            // Categories and their items are sorted in place with the comparators before the
            // payload is built.
            Collections.sort(beans.getCategories(),new CategoryComparator());
            for (FoodCategoryBean fboo:beans.getCategories())
            {
                Collections.sort(fboo.getItems(),new ItemComparator());
            }

            String url=configs.getPushProductsUrls().get(alias);

            Vector<String> myErrors=new Vector<String>();

            messages.add(newMessage("Sending catalog / items " + beans,MessageSeverity.INFO));
            // One POST per section; a refused section adds an ERROR and the loop goes on, so the
            // stage report blocks only after every section was tried.
            FoodCatalogBean resBean=(FoodCatalogBean) pushJson(url,beans,"POST",configs.getGsonDateFormat(),FoodCatalogBean.class,myErrors);
            addMessages(myErrors,messages);
            if (resBean==null){
                messages.add(newMessage("Catalog push refused by server : "+CommandLineArgs.toJson(beans,configs.getGsonDateFormat()),MessageSeverity.ERROR));
                continue;
            }
            collectSyncedIds(resBean,alias,syncIds);
        }
    }

    /**
     * Serializes the bean with Gson using the given date format and the optimized adapter factory,
     * prints the JSON and sends it; a null bean sends nothing and returns null.
     */
    private static Object pushJson(String url, Object bean, String method, String dateFormat, Class cls, Vector<String> myErrors)
    {
        Gson gson=new GsonBuilder().registerTypeAdapterFactory(new OptimizedTypeAdapterFactory()).setDateFormat(dateFormat).create();
        if (bean!=null)
        {
            String json=gson.toJson(bean);
            System.out.println("Sending catalog : "+json);
            return httpRequestTyped(url, json, method, cls, myErrors);
        }
        return null;
    }

    /**
     * Sends the JSON body and returns the reply deserialized as retType, or null on failure. A
     * status below 400 reads the body: an empty body gives null, a come-back-later reply adds a
     * message to error and gives null, and anything else is parsed as retType. A status of 400 or
     * more adds the error stream text to error and gives null. An IOException is only printed,
     * with nothing added to error.
     */
    private static Object httpRequest(String url, String payloadJson, String method, Type retType, Vector<String> error)
    {
        try
        {
            HttpURLConnection connection=(HttpURLConnection) new URL(url).openConnection();
            // 1,800,000 ms is 30 minutes, since catalog imports on the server may take long before
            // answering.
            connection.setReadTimeout(1800000); // 0.5h
            connection.setDoOutput(true);
            // Redirects are not followed, so a 3xx reply counts as below 400 and its body is
            // parsed like a success.
            connection.setInstanceFollowRedirects(false);
            connection.setRequestMethod(method);
            connection.setRequestProperty("Content-Type","application/json; charset=utf-8");
            connection.setRequestProperty("Accept","*/*");
            OutputStream outputStream = connection.getOutputStream();
            try(OutputStream os = outputStream)
            {
                byte[] input = payloadJson.getBytes("utf-8");
                os.write(input, 0, input.length);
            }
            outputStream.flush();
            outputStream.close();
            if (connection.getResponseCode()<400)
            {
                String msg=HttpUtils.readFully(connection.getInputStream());
                Object res=null;
                if (Validators.correctString(msg))
                {
                    // first check if you have a ComeBackLater json reply
                    // this indicates an endpoint which doesn't actually keep the HTTP connection open
                    // but answers so that the client can ask back when the process is done.
                    AsyncComeBackLater checkComeBack=(AsyncComeBackLater) AppUtils.fromJson(msg,AsyncComeBackLater.class);
                    // The reply is parsed as a come-back-later object first; only when
                    // comeBackMillis is absent is it parsed again as the requested type.
                    res=checkComeBack;
                    if (checkComeBack.getComeBackMillis()==null)
                    {
                        // if not ComeBackLaterBean, then go & deserialize based on whatever type of return object we were asked for
                        res=AppUtils.fromJson(msg, retType);
                    }
                    else
                    {
                        // the callers wait for the result type: a come-back-later reply is no result
                        error.add("Serverul cere revenire peste "+checkComeBack.getComeBackMillis()+" ms");
                        res=null;
                    }
                }
                connection.disconnect();
                return res;
            }
            String errMsg="ERROR :"+HttpUtils.readFully(connection.getErrorStream());
            System.err.println(errMsg);
            error.add(errMsg);
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Passes a Class through as a reflective Type so the same request code serves typed and
     * generic replies.
     */
    private static Object httpRequestTyped(String url, String payloadJson, String method, Class retType, Vector<String> error)
    {
        return httpRequest(url, payloadJson, method, (Type)retType, error);
    }


    /**
     * Stores every UUID in the server's reply so later pushes can match the same records. prodId
     * holds the catalog's erpLocalId, which buildCatalog set to the section id, and both the
     * catalog and its top-level node are saved under it. Each product id in the reply is also
     * appended to syncedLocalIds.
     */
    private static void collectSyncedIds(FoodCatalogBean bean, String alias, List<Integer> syncedLocalIds)
    {
        SpecializedCatalogBean scb=bean.getCatalog();
        int prodId=bean.getCatalog().getErpLocalId();
        ProductSyncService.getInstance().saveRemoteUUID(alias,ProductSyncResourceType.CATALOG, prodId,scb.getUuid(),"");
        ProductSyncService.getInstance().saveRemoteUUID(alias,ProductSyncResourceType.CATALOG_TLN, prodId,scb.getTopLevelNodeUUID(),"");
        for (FoodCategoryBean categ:bean.getCategories())
        {
            ProductSyncService.getInstance().saveRemoteUUID(alias,ProductSyncResourceType.CATEGORY, categ.getErpLocalId(),categ.getUuid(),"");
            for (FoodProductBean prod : categ.getItems())
            {
                int id=prod.getErpLocalId();
                syncedLocalIds.add(id);
                ProductSyncService.getInstance().saveRemoteUUID(alias,ProductSyncResourceType.PRODUCT, id,prod.getUuid(),"");
            }
        }
    }

    /**
     * Writes the messages of one stage to <stage>_erori.txt in a folder under the temp dir named
     * after startDate. Each message is also logged as a warning; with no messages the file holds a
     * single line saying the stage had no errors or warnings. When forced and the platform
     * supports it, the file is opened with the desktop's default application.
     */
    private void writeErrorFile(Date startDate, Vector<ExportMessage> messages, String toFinish, boolean forceOpenErrFile) throws IOException
    {
        String lookupDir= FileUtils.getTempDir()+File.separator+"productCatalogSync"+File.separator+ Formatters.currentDateAndTimeForFileSystem.format(startDate);
        File dirLookup=new File(lookupDir);
        dirLookup.mkdirs();

        final String endL="\r\n";

        String errFName=lookupDir+File.separator+toFinish+"_erori.txt";

        // Sums the message lengths plus line ends; the buffer below starts at no less than 65,535
        // characters.
        int bufSize=0;
        for (ExportMessage mesaj: messages)
        {
            bufSize+=mesaj.toString().length()+endL.length();
        }
        if (messages.size()>0)
        {
            StringBuffer sb=new StringBuffer(Math.max(65535,bufSize));
            for (ExportMessage mesaj: messages)
            {
                Logger.logWarning(this,mesaj.toString());
                sb.append(mesaj.toString()+endL);
            }
            FileUtils.writeTextToFile(errFName,sb.toString());
        }
        else
        {
            FileUtils.writeTextToFile(errFName,"Stage "+toFinish+": fara erori sau avertizari !");
        }


        if (forceOpenErrFile)
        {
            if (Desktop.isDesktopSupported())
            {
                Desktop.getDesktop().open(new File(new File(errFName).getAbsolutePath()));
            }
        }
    }


    /**
     * For each alias with a stock URL, sums the current quantities of the changed stock items per
     * remote product and per store name and POSTs one settlement request per product. A stock item
     * tied to a product uses the product's PRODUCT UUID; any other is looked up as a raw material
     * by its stock id. Stock lines without a stored UUID are left out. An alias is removed from
     * unsuccesfullyExported when nothing had to be sent or the server gave a non-null reply.
     */
    private void pushStockQuantities(Vector messages, Map<Integer, Set<Integer>> stockItems, Set<String> unsuccesfullyExported)
    {
        Set<String> aliases=configs.getPushStockQuantitiesUrls().keySet();
        for (String alias: aliases)
        {
            Map<String,String> aliasBaseUrls = configs.getPushStockQuantitiesUrls();
            Map<ODFId, Map<String, StockInfoItemDDD>> toSends = Collections.synchronizedMap(new LinkedHashMap<>());

            Vector<StockEntry> stores = StockLogic.getInstance().getStores();

            for (StockEntry st_: stores)
            {
                Vector<StockLine> stocks = StockLogic.getInstance().getStockLines(st_.id);
                for (StockLine st: stocks)
                {
                    final double qty=st.quantity;
                    final int stockId=st.stockId;

                    // stocurile modificate pentru acest magazin
                    Set<Integer> exportedId=stockItems.get(st_.id);

                    if (exportedId!=null)
                    {
                        if (exportedId.contains(stockId)) // only send changed stocks
                        {
                            int recipeId = StockLogic.getInstance().getProductIdByStock(stockId);
                            String remoteUUID=null;
                            // -1 means the stock item has no product, so it is treated as a raw
                            // material.
                            if (recipeId!=-1)
                            {
                                String uuid=ProductSyncService.getInstance().getRemoteUUID(alias,ProductSyncResourceType.PRODUCT,recipeId);
                                if (Validators.correctString(uuid))
                                {
                                    remoteUUID=uuid;
                                }
                            }
                            else {
                                String uuid = ProductSyncService.getInstance().getRemoteUUID(alias, ProductSyncResourceType.RAW_MATERIAL, stockId);
                                if (Validators.correctString(uuid))
                                {
                                    remoteUUID = uuid;
                                }
                            }

                            if (remoteUUID != null) {
                                ODFId productId= ODFId.of(remoteUUID);
                                // Entries are created on first use and put back, so two lines for
                                // the same product in the same store add up, e.g. 3 and 2 give a
                                // total and sellable quantity of 5.
                                Map<String, StockInfoItemDDD> quantsByStore = toSends.getOrDefault(productId, Collections.synchronizedMap(new LinkedHashMap<>()));
                                toSends.put(productId, quantsByStore);
                                String store = st_.name;
                                StockInfoItemDDD qtys = quantsByStore.getOrDefault(store, StockInfoItemDDD.builder().build());
                                double total = qtys.getTotal() + qty;
                                qtys.setTotal(total);
                                qtys.setCanSell(total);
                                qtys.setStore(store);
                                quantsByStore.put(store, qtys);
                            }
                        }
                    }
                }
            }

            if (toSends.size()>0)
            {
                List<StockSettlementEventRequestDDD> ssuris =new ArrayList<StockSettlementEventRequestDDD>();
                for (ODFId remoteUUID: toSends.keySet())
                {
                    Map<String,StockInfoItemDDD> quants = toSends.get(remoteUUID);
                    ArrayList<StockInfoItemDDD> items = new ArrayList<StockInfoItemDDD>(quants.values());
                    // Each product gets its own request dated now, with a freshly generated venue
                    // id.
                    StockSettlementEventRequestDDD suri = StockSettlementEventRequestDDD.builder()
                            .setEventDate(LocalDateTime.now())
                            .setStockInStores(items)
                            .setProductId(remoteUUID)
                            .setVenueId(ODFId.generateNew())
                            .build();
                    ssuris.add(suri);
                }
                String url=aliasBaseUrls.get(alias);
                Vector<String> myErrors=new Vector<String>();
                // Jackson with the Java time module is used here because the requests hold
                // LocalDateTime values.
                ObjectMapper mapper = new ObjectMapper();
                mapper.registerModules(new JavaTimeModule());
                try
                {
                    String json=mapper.writeValueAsString(ssuris);
                    // The reply is read as a map of ints to strings; a null reply means nothing
                    // was accepted, and the alias stays unsuccessful.
                    Type returnType=new StockQuantityTypeToken().getType();
                    Map<Integer,String> errors=(Map<Integer,String>)httpRequest(url,json,"POST",returnType,myErrors);
                    System.out.println("Result for stock quantities push "+errors);
                    if (errors==null) continue; // not pushed: the alias stays unsuccessful
                }
                catch (JsonProcessingException e)
                {
                    Logger.logException(this,e);
                    continue;
                }
            }
            else
            {
                System.out.println("No stocks quantities to sync !!");
            }

            unsuccesfullyExported.remove(alias);
        }
    }

    /**
     * Reads the STOCK_QUANTITY events newer than the last sync time, builds the
     * store-to-changed-stock map and pushes it to every alias. newestEvents carries the newest
     * event time out of the lambda, since a lambda cannot assign a local; it is filled only when
     * some event is newer than the last sync. With no newer events nothing is pushed and the sync
     * time is left as it is.
     */
    void exportPeriodicStockQuantities(Vector messages)
    {
        List<Timestamp> newestEvents = new ArrayList<Timestamp>();
        GlobalEventsService events = GlobalEventsService.getInstance();
        GlobalEventTopicEnum topic = GlobalEventTopicEnum.STOCK_QUANTITY;
        // magazin -> stocurile modificate
        Map<Integer, Set<Integer>> stockItems = new HashMap<Integer, Set<Integer>>();
        TaskRunner.runQuery(() -> {
            Timestamp lastSync = events.getLastSyncTime(topic);
            List<GlobalEventResultItem> items = events.getEventsAfter(topic, lastSync);
            Timestamp newest = lastSync;
            for (GlobalEventResultItem item : items)
            {
                GlobalEventFilters filters = item.getFilters();
                int stockid = filters.getStockid();
                int storeid = filters.getStoreid();
                Set<Integer> storeStocks = stockItems.getOrDefault(storeid, new HashSet<Integer>());
                stockItems.put(storeid, storeStocks);
                storeStocks.add(stockid);
                // The newest creation time among the events is kept, starting from the last sync
                // time itself.
                if (newest.before(item.getCreateAt()))
                {
                    newest = item.getCreateAt();
                }
            }
            if (newest.after(lastSync))
            {
                newestEvents.add(newest);
            }
        });
        if (newestEvents.size() > 0)
        {
            Timestamp newest = newestEvents.get(0);
            // A copy of the alias keys, so that removing successful aliases does not change the
            // config map.
            Set<String> unsuccesfullyExported = configs.getPushStockQuantitiesUrls().keySet().stream().collect(Collectors.toSet());
            TaskRunner.run(() -> {
                pushStockQuantities(messages, stockItems, unsuccesfullyExported);
            });
            // The sync time moves forward only when the set is empty at this point; otherwise it
            // stays put and the same events are read again on the next call.
            if (unsuccesfullyExported.size() == 0)
            {
                TaskRunner.run(() -> {
                    events.setLastSyncTime(topic, newest);
                });
                return;
            }
            Logger.logWarning(this, "Nu am putut exporta exportPeriodicStockQuantities pt aliasurile " + unsuccesfullyExported);
        }
    }

}
