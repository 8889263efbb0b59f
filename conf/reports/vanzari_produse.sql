select products.label as produs, sum(order_lines.quantity) as cantitate, sum(order_lines.quantity * order_lines.price) as valoare
from order_lines
	inner join orders on orders.id = order_lines.id_order
	inner join products on products.id = order_lines.id_product
where orders.start_time between '${from}' and '${to}'
group by products.label
order by products.label
