/*
 * Sends locally pending purchases to the server and collects the purchases it returns: create sets
 * the account and pending list, buildXml writes one purchase element per record, and parseDocument
 * fills a fresh list that is then exposed through the public purchases field. Instances come only
 * from create, since the constructor is private and parsedPurchases would otherwise stay null.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public final class SavePurchasesRequest extends UserTask {

  /**
   * Set by parseDocument to the parsed list even when the response is empty, so after a parse
   * callers see an empty list rather than null.
   */
  public List purchases;
  private List pendingPurchases;
  private List parsedPurchases;

  private SavePurchasesRequest(String type, String endpoint, int tagCount) {
    super(type, endpoint, 1);
  }

  public static SavePurchasesRequest create(List pendingCollection, AuthenticatedUser account) {
    SavePurchasesRequest request = new SavePurchasesRequest("save_purchases", ENDPOINT_URL, 1);
    request.account = account;
    request.pendingPurchases = pendingCollection;
    request.parsedPurchases = new ArrayList();
    return request;
  }

  @Override
  public final Element buildXml(Document document) {
    Element rootElement = super.buildXml(document);
    // pendingPurchases must hold PurchaseRecord objects; each gets id and product_name, plus
    // server_id only when non-zero and transaction_data or transaction_id only when non-null.
    for (PurchaseRecord record : (List<PurchaseRecord>) pendingPurchases)
    {
      Element purchaseElement = document.createElement("purchase");
      Element idElement = document.createElement("id");
      idElement.setTextContent(String.valueOf(record.id));
      purchaseElement.appendChild(idElement);
      Element nameElement = document.createElement("product_name");
      nameElement.setTextContent(record.name);
      purchaseElement.appendChild(nameElement);
      if (record.serverId != 0)
      {
        Element serverIdElement = document.createElement("server_id");
        serverIdElement.setTextContent(String.valueOf(record.serverId));
        purchaseElement.appendChild(serverIdElement);
      }
      if (record.transactionData != null)
      {
        // The record serializes its own transaction data to JSON, which is sent as the element's
        // text.
        String transactionJson = record.toJson(record.transactionData);
        Element transactionElement = document.createElement("transaction_data");
        transactionElement.setTextContent(transactionJson);
        purchaseElement.appendChild(transactionElement);
      }
      if (record.transactionId != null)
      {
        Element idTransactionElement = document.createElement("transaction_id");
        idTransactionElement.setTextContent(record.transactionId);
        purchaseElement.appendChild(idTransactionElement);
      }
      requestElement.appendChild(purchaseElement);
    }

    rootElement.appendChild(requestElement);
    return rootElement;
  }

  @Override
  public final void parseDocument(Document document) {
    super.parseDocument(document);
    if (responseNodes != null && responseNodes.getLength() > 0)
    {
      // getElementsByTagName searches the whole response document, so purchase elements at any
      // depth are parsed.
      NodeList purchaseNodes = document.getElementsByTagName("purchase");
      for (int i = 0; i < purchaseNodes.getLength(); i++)
      {
        PurchaseRecord record = new PurchaseRecord();
        record.parseXml((Element) purchaseNodes.item(i));
        parsedPurchases.add(record);
      }

    }
    purchases = parsedPurchases;
  }
}
